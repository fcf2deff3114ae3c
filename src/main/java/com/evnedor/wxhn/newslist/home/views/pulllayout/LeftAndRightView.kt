/*
 * Inflates a layout with a text label and an arrow image and, on each update, sets the label and
 * animates the arrow to an absolute angle over 300 ms with a bounce. expand and collapse set the
 * stored pair of angles and then call updateTextAndRotate, which turns the arrow to
 * targetRotation. updateTextAndRotateBack uses arrowRotation instead, so what either method does
 * depends on whether expand or collapse ran last.
 */
package com.evnedor.wxhn.newslist.home.views.pulllayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.common.R

class LeftAndRightView : LinearLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_left_and_right, this, true)
    }

    companion object {
        const val ANIMATION_DURATION = 300L  // 动画持续时间，单位毫秒
    }

    /**
     * The starting pair (0 and 180) matches what collapse sets, so until expand runs
     * updateTextAndRotate aims at 0 and updateTextAndRotateBack at 180.
     */
    private var targetRotation = 0f
    private var arrowRotation = 180f

    // 更新 TextView 的文本，然后旋转 ImageView
    fun updateTextAndRotate(text: String = context.getString(R.string.jx_jump_more1)) {
        findViewById<TextView>(R.id.tv)!!.text = text
        findViewById<ImageView>(R.id.ivArrow).apply {
            // rotation() targets an absolute angle rather than adding to the current one, so
            // repeating a call leaves the arrow where it is.
            animate()
                .rotation(targetRotation)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(BounceInterpolator()) // 设置动画插值器为BounceInterpolator
                .start()
        }
    }

    // 更新 TextView 的文本，然后旋转 ImageView
    fun updateTextAndRotateBack(text: String = context.getString(R.string.jx_jump_more2)) {
        findViewById<TextView>(R.id.tv)!!.text = text
        findViewById<ImageView>(R.id.ivArrow).apply {
            animate()
                .rotation(arrowRotation)
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(BounceInterpolator()) // 设置动画插值器为BounceInterpolator
                .start()
        }
    }

    fun expand() {
        arrowRotation = 0f
        targetRotation = 180f
        updateTextAndRotate()
    }

    fun collapse() {
        arrowRotation = 180f
        targetRotation = 0f
        updateTextAndRotate()
    }

    fun updateText(text: String = context.getString(R.string.jx_jump_more1)) {
        findViewById<TextView>(R.id.tv)!!.text = text
    }
}
