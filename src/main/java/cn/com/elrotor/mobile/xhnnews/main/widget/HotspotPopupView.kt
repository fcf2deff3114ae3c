/*
 * Shows a centered popup with one drawable as a tappable image and a close button, sized from the
 * drawable's intrinsic size. onCreate puts the drawable into ivBg, wires both views to onClick and
 * applies the size from computeImageSize. Tapping the image calls the subclass hook
 * onBigImageClick and then dismisses; tapping ivClose only dismisses. On big screens, show also
 * schedules a dismiss one minute later.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.xhnnews.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.item_hotspot_dialog.view.*

@SuppressLint("ViewConstructor")
abstract class HotspotPopupView(context: Context, private val drawable: Drawable) : CenterPopupView(context), View.OnClickListener {
    /**
     * Scales the image from a 1080px wide design to the screen width, then shrinks it to fit the screen.
     */
    private fun computeImageSize(context: Context, bitmapWidth: Double, bitmapHeight: Double): DoubleArray {
        var screenHeight = Tools.get_screenHeight(context).toDouble()
        var screenWidth = Tools.get_screenWidth(context).toDouble()

        // Example on a 720x1280 screen: a 2160x1080 image gives imgWidth 1440 and imgHeight 720,
        // and since 1440 exceeds 720 the height becomes 360, so the result is 720x360. A 1080x3240
        // image gives 720x2160, which is too tall, so the width shrinks to 720*1280/2160, about
        // 427, giving 427x1280.
        val imgWidth = bitmapWidth / 1080L * Tools.get_screenWidth(context)
        var imgHeight = (imgWidth / bitmapWidth * bitmapHeight)

        if (imgWidth > screenWidth){
            imgHeight *= (screenWidth / imgWidth)
        }else{
            screenWidth = imgWidth
        }

        if (imgHeight > screenHeight) {
            screenWidth *= (screenHeight / imgHeight)
        }else{
            screenHeight = imgHeight
        }
        return doubleArrayOf(screenWidth, screenHeight)
    }

    override fun onCreate() {
        ivBg.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        ivBg.setImageDrawable(drawable)
        val screenSize = computeImageSize(context, drawable.intrinsicWidth.toDouble(), drawable.intrinsicHeight.toDouble())
        ivBg.layoutParams.width = screenSize[0].toInt()
        ivBg.layoutParams.height = screenSize[1].toInt()
    }

    override fun show(): BasePopupView {
        if (Tools.isBigScreen()){
            // On big screens the popup closes itself after one minute
            Handler(Looper.getMainLooper()).postDelayed({
                // The check stops the timer from dismissing a popup that is already closed; the
                // posted task is never removed, so it still runs after an early close.
                if (isShow()){
                    dismiss()
                }
            }, 60 * 1000)
        }
        return super.show()
    }

    override fun getImplLayoutId() = R.layout.item_hotspot_dialog

    override fun getMaxWidth() = context.resources.getDimensionPixelOffset(R.dimen.x320)

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivBg -> {
                onBigImageClick()
                dismiss()
            }
            R.id.ivClose -> dismiss()
        }
    }
    protected abstract fun onBigImageClick()
}
