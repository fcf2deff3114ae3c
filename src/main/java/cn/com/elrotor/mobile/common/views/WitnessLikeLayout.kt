/*
 * Plays a heart animation on a double tap and reports single and double taps to a listener.
 * onTouchEvent counts ACTION_DOWN events against a 200 ms window. A second down inside the window
 * adds a heart at the touch point and calls onDoubleClick. An up after a lone down schedules a
 * delayed check that calls onSingleClick if no second down arrived. Each heart is a child
 * ImageView that pops, then fades, grows and rises, and is removed when that ends.
 */
package cn.com.elrotor.mobile.common.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.com.elrotor.mobile.base.R
import java.util.Random

/**
 * 点赞view
 */


class WitnessLikeLayout @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(mContext, attrs, defStyle) {
    /**
     * 双击点赞监听器
     */
    private var likeClickListener: LikeClickListener? = null
    /**
     * Counts the downs in the current tap sequence. The delayed single-click check resets it to 0,
     * and a later down outside the window sets it to 1.
     */
    private var clickCount = 0// 点击次数

    private var firstClickTime: Long = 0// 首次点击时间
    private var secondClickTime: Long = 0// 双击时间
    /**
     * Serves both as the longest gap between two downs that still counts as a double tap and as
     * the delay before a single click is reported.
     */
    private val DOUBLE_CLICK_INTERVAL: Long = 200//两次点击间隔

    private var heartDrawable: Drawable

    init {
        clipChildren = false
        heartDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_heart)!!
    }

    /**
     * 添加心型view
     */
    private fun addHeartView(x: Float, y: Float) {
        // The heart takes the drawable's own size. The margins put its horizontal centre on x and
        // its bottom edge on y, so a 60 px wide heart at x = 300 gets a left margin of 270.
        val lp = LayoutParams(
            heartDrawable.intrinsicWidth,
            heartDrawable.intrinsicHeight
        )
        lp.leftMargin = (x - (heartDrawable.intrinsicWidth / 2)).toInt()
        lp.topMargin = (y - heartDrawable.intrinsicHeight).toInt()
        val heartView = ImageView(getContext())
        heartView.scaleType = ImageView.ScaleType.MATRIX

        val mMatrix = Matrix()
        mMatrix.postRotate(randomRotate) // 随机旋转角度
        heartView.imageMatrix = mMatrix
        heartView.setImageDrawable(heartDrawable)
        heartView.layoutParams = lp
        addView(heartView)

        //做动画
        val animatorSet = createPopAnimator(heartView)
        val animatorSet2 = createFadeOutAnimator(heartView)
        animatorSet.start()
        animatorSet.addListener(AddHeartViewListener(animatorSet2))

        animatorSet2.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(heartView)
            }
        })
    }

    /**
     * 由大变小的动画
     */
    private fun createPopAnimator(view: ImageView): AnimatorSet {
        val AnimX = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(1.2f, 1.0f)) //由大变小
        val AnimY = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(1.2f, 1.0f))
        val animSet = AnimatorSet()
        animSet.playTogether(AnimX, AnimY)
        animSet.duration = 100
        return animSet
    }

    /**
     * 透明度，缩放，平移动画组合
     */
    private fun createFadeOutAnimator(view: ImageView): AnimatorSet {

        // Ends at alpha 0.1 while the heart doubles in size and moves 150 px up from where it was
        // placed.
        val alphaX = ObjectAnimator.ofFloat(view, "alpha", *floatArrayOf(1.0f, 0.1f)) //透明度变化

        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(1.0f, 2.0f))
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(1.0f, 2.0f))
        val translateY = ObjectAnimator.ofFloat(
            view,
            "translationY",
            *floatArrayOf(0.0f, -150F)
        ) //平移
        val animSet = AnimatorSet()
        animSet.playTogether(alphaX, scaleXAnimator, scaleYAnimator, translateY)
        animSet.duration = 500
        return animSet
    }

    /**
     * 监听动画结束添加消失动画
     */
    internal inner class AddHeartViewListener     // 向上移动消失动画
        (
        private val fadeOutAnimatorSet: AnimatorSet
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // 开启向上移动消失动画
            fadeOutAnimatorSet.start()
        }
    }

    /**
     * 延迟处理单击事件
     */
    private fun scheduleSingleClickCheck() {
        // Runs 200 ms after the up; if a second down came in meanwhile, clickCount is at least 2
        // and no single click is reported. Example: a down at 0, an up at 80 and a down at 150
        // give a double tap, and the check at 280 does nothing.
        Handler().postDelayed({
            if (clickCount < 2) {
                clickCount = 0
                if (likeClickListener != null) {
                    likeClickListener!!.onSingleClick()
                }
            }
        }, DOUBLE_CLICK_INTERVAL)
    }

    /**
     * 随机旋转角度
     */
    private val randomRotate: Float
        get() {
            val random = Random()
            // nextInt(20) gives 0 to 19, so the angle ranges from -10 to 9 degrees.
            val rotate = random.nextInt(20) - 10
            return rotate.toFloat()
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            clickCount++
            if (clickCount == 1) {
                //点击一次的情况
                firstClickTime = System.currentTimeMillis()
            } else if (clickCount >= 2) {
                //点击两次的情况
                secondClickTime = System.currentTimeMillis()
                if (secondClickTime - firstClickTime < DOUBLE_CLICK_INTERVAL) {
                    //符合双击条件
                    addHeartView(event.x, event.y)
                    if (likeClickListener != null) {
                        likeClickListener?.onDoubleClick()
                    }
                    // Moving the start time to this down lets a third quick tap pair with the
                    // second and add another heart.
                    firstClickTime = secondClickTime
                    return true
                } else {
                    // A slow second down starts a new sequence, so its up can schedule a
                    // single-click check.
                    clickCount = 1
                    firstClickTime = secondClickTime
                }
            }
        } else if (MotionEvent.ACTION_UP == event.action) {
            if (clickCount <= 1) {
                scheduleSingleClickCheck();
            }
        }
        // Always consumes the event, so the view keeps getting the up events it needs.
        return true
    }

    /**
     * 添加监听
     */
    fun setLikeClickListener(listener: LikeClickListener) {
        this.likeClickListener = listener
    }

    interface LikeClickListener {
        fun onDoubleClick();

        fun onSingleClick();
    }
}
