/*
 * Shows one cached ad picture with a skip counter and ends the ad through a single finish path.
 * The constructor picks the first unshown ad that has a picture, marks it shown and starts a
 * one-second tick on the main looper. The tick, the skip button and a tap on the picture all call
 * finish, which sets adState to 1 and calls onFinished once.
 */
package cn.com.elrotor.mobile.wxhn.ad.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.evnedor.wxhn.activity.R

/**
 * 开屏广告：展示一条未展示过的广告图，倒计时结束或点击跳过后把 adState 置为非 0。
 * With no cached ad it ends at once. A tap on the picture opens the ad's link in the web page
 * and ends the ad as well, so the app goes on underneath.
 */
class WelcomeView(context: Context, private val adState: MutableState<Int>) : FrameLayout(context) {
    private val handler = Handler(Looper.getMainLooper())
    private val skipView: TextView
    private var secondsLeft = 0
    /**
     * Guards finish, so the countdown, the skip button and a tap together set adState and call
     * onFinished only once.
     */
    private var finished = false

    /**
     * Called once after adState is set, for a host that is no splash task (AdActivity).
     */
    var onFinished: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            // With 3 seconds, the ticks at 1 s and 2 s show 2 and 1, and the tick at 3 s reaches 0
            // and finishes.
            secondsLeft--
            if (secondsLeft <= 0) {
                finish()
            } else {
                skipView.text = context.getString(R.string.welcome_ad_skip, secondsLeft)
                handler.postDelayed(this, 1000)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.welcome_view_layout, this, true)
        val imageView = findViewById<ImageView>(R.id.welcome_ad_image)!!
        val tagView = findViewById<TextView>(R.id.welcome_ad_tag)!!
        skipView = findViewById(R.id.welcome_ad_skip)!!

        val unshownAds: List<*> = WelcomeInstance.getInstance().unshownAds
        val ad = unshownAds.filterIsInstance<Welcome_ad>().firstOrNull { !TextUtils.isEmpty(it.ImageUrl) }
        if (ad == null) {
            skipView.visibility = View.GONE
            // Posted rather than called directly, because the host sets onFinished only after this
            // constructor returns; a direct call would set adState but find no callback.
            handler.post { finish() }
        } else {
            Glide.with(context).load(ad.ImageUrl).into(imageView)
            // Marked as soon as it is picked, so the next start takes another ad.
            WelcomeInstance.markAdShown(ad)
            if (!TextUtils.isEmpty(ad.tag)) {
                tagView.text = ad.tag
                tagView.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(ad.url)) {
                imageView.setOnClickListener {
                    ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", ad.url)
                        .navigation(context)
                    finish()
                }
            }
            skipView.setOnClickListener { finish() }
            // A stored show time of 0 or less falls back to DEFAULT_SHOW_SECONDS.
            secondsLeft = SharedPreferencesTools.getWelcomeShowTime().let { if (it > 0) it else DEFAULT_SHOW_SECONDS }
            skipView.text = context.getString(R.string.welcome_ad_skip, secondsLeft)
            handler.postDelayed(tick, 1000)
        }
    }

    private fun finish() {
        if (finished) {
            return
        }
        finished = true
        handler.removeCallbacks(tick)
        adState.value = 1
        onFinished?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown when the view leaves the window; finish is not called here.
        handler.removeCallbacks(tick)
    }

    companion object {
        /**
         * Used when the server gave no show time.
         */
        private const val DEFAULT_SHOW_SECONDS = 3
    }
}
