/*
 * Shows promotional images from a Huodong in two independent places: the big image in a
 * HotspotDialog popup, and the small image in the supplied ImageView. The popup is gated by a day
 * string kept in SharedPreferences, which is written only once the big bitmap has loaded and been
 * handed to the dialog. The small image resizes the ImageView from dimensions computed by
 * HotspotDialog.calculateSize and opens its link on click. If small is absent or incomplete, the
 * ImageView is hidden.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.xhnnews.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.text.SimpleDateFormat
import java.util.Date

/**
 * hotpotView must have FrameLayout.LayoutParams, because onResourceReady casts them
 * unconditionally.
 */
class HotpotManager(val context: Context, private val hotpotView: ImageView) {

    fun hide() {
        hotpotView.visibility = View.GONE
    }

    @SuppressLint("SimpleDateFormat", "CheckResult")
    fun showHotpot(data: Huodong) {
        // The same yyyy-MM-dd string, built in the default locale and time zone, is both compared
        // in needsShowOn and saved in onResourceReady, so both sides keep one format.
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // A title is required even though it is never displayed here; an empty title suppresses
        // the popup.
        if (data.big != null && !TextUtils.isEmpty(data.big!!.getImageUrl()) && !TextUtils.isEmpty(data.big!!.getTitle())) {
            if (needsShowOn(date)) {
                //弹出大图片
                val dialog = object : HotspotDialog(context) {
                    override fun onImageClick() {
                        IntentUtil.openLink(this@HotpotManager.context, data.big!!.getLink())
                        dismiss()
                    }
                }
                // The application context keeps the load independent of an Activity. If the load
                // fails, the dialog is never shown and no date is saved, so the popup is tried
                // again on the next call.
                Glide.with(context.applicationContext).asBitmap().load(data.big!!.getImageUrl())
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            dialog.showImage(resource)
                            SharedPreferencesTools.setHuodongDate(context,date)
                        }
                    })
            }
        }

        if (data.small != null && !TextUtils.isEmpty(data.small!!.getImageUrl()) && !TextUtils.isEmpty(data.small!!.getTitle())) {
            val requestOptions = RequestOptions()
            // Both drawables passed to the builder are default_pic, so placeholder or error
            // callbacks show that same image.
            requestOptions.e(R.drawable.default_pic)
                .b(R.drawable.default_pic)
                .b()
            Glide.with(context).asBitmap().load(data.small!!.getImageUrl())
                .apply(requestOptions)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        hotpotView.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        hotpotView.setImageDrawable(errorDrawable)
                    }
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Throws ClassCastException if the view sits in a parent whose layout
                        // params are not FrameLayout.LayoutParams.
                        val params = hotpotView.layoutParams as FrameLayout.LayoutParams
                        val list = HotspotDialog.Companion.calculateSize(
                            context,
                            resource.width,
                            resource.height
                        )
                        // Index 0 is used as width and index 1 as height; toInt truncates any
                        // fraction.
                        params.width = list[0].toInt()
                        params.height = list[1].toInt()
                        hotpotView.layoutParams = params
                        hotpotView.setImageBitmap(resource)
                    }
                })
            // The listener and visibility are set right away, so the view is clickable and visible
            // while the bitmap is still loading.
            hotpotView.setOnClickListener {
                IntentUtil.openLink(context, data.small!!.getLink())
            }
            hotpotView.visibility = View.VISIBLE
        } else {
            hotpotView.visibility = View.GONE
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun needsShowOn(currentDate:String):Boolean{
        val text = SharedPreferencesTools.getHuodongDate(context)
        return if (!TextUtils.isEmpty(text)) {
            DateUtil.isDate2Bigger(text, currentDate)
        } else {
            true
        }
    }
}
