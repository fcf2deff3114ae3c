/*
 * Shows a badge for a live-broadcast state. On construction it inflates item_live_state_view into
 * itself. setLiveState then maps one of four string codes to a background drawable, a label, and
 * the visibility of the Lottie animation and the green view. Any other code, including null, hides
 * the whole badge.
 */
package cn.com.elrotor.mobile.common.views.livestateview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.com.elrotor.mobile.common.R
import kotlinx.android.synthetic.main.item_live_state_view.view.*

class LiveStateView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attributeSet, defStyleAttr) {
    // Codes are matched by string equality in setLiveState, so only the exact values "1" to "4"
    // select a state; for example "2" shows the live badge, while "02" or null hides the view.
    companion object {
        const val STATE_PREVIEW = "1";
        const val STATE_LIVE = "2";
        const val STATE_REVIEW = "3";
        const val STATE_SLOW_LIVE = "4";
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with attachToRoot false and then added explicitly, so it becomes
        // this FrameLayout's child and the synthetic references such as root_ll and tvState
        // resolve against it.
        addView(
                (inflater as LayoutInflater).inflate(
                        R.layout.item_live_state_view
                        , this
                        , false))
    }


    fun setLiveState(state: String?) {
        when (state) {
            STATE_PREVIEW -> {
                this.visibility = View.VISIBLE
                root_ll.setBackgroundResource(R.drawable.bg_live_0)
                // The animation is cancelled before it is hidden, so a badge that was previously
                // in the live state does not keep animating while invisible.
                lottieState.cancelAnimation()
                lottieState.visibility = View.GONE
                viewGreen.visibility =  View.GONE
                tvState.text = "直播预告"
            }
            STATE_LIVE -> {
                this.visibility = View.VISIBLE
                root_ll.setBackgroundResource(R.drawable.bg_live_1)
                lottieState.visibility = View.VISIBLE
                // Only the live state shows and plays the Lottie animation.
                lottieState.playAnimation()
                viewGreen.visibility =  View.GONE
                tvState.text = "直播中"
            }
            STATE_REVIEW -> {
                this.visibility = View.VISIBLE
                root_ll.setBackgroundResource(R.drawable.bg_live_2)
                lottieState.cancelAnimation()
                lottieState.visibility = View.GONE
                viewGreen.visibility = View.GONE
                tvState.text = resources.getString(R.string.lives_review_text)
            }
            STATE_SLOW_LIVE -> {
                this.visibility = View.VISIBLE
                root_ll.setBackgroundResource(R.drawable.bg_live_3)
                lottieState.cancelAnimation()
                lottieState.visibility =   View.GONE
                viewGreen.visibility =   View.VISIBLE
                tvState.text = "慢直播"
            }
            else -> {
                // The animation stops before the whole badge is hidden; the background and text
                // keep whatever the last state set.
                lottieState.cancelAnimation()
                this.visibility = View.GONE
            }
        }
    }
}
