/*
 * Builds styled text that puts a coloured tag label in front of an HTML title, with the label's
 * size following the app's text-size setting. Without a tag or colours only the title is shown,
 * and with neither an empty builder is returned.
 */
package cn.com.elrotor.mobile.common.utils

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.R
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

object TagUtil {
    // 字体大小的简单封装，跟随设置里面的文字大小偏移
    private fun getTextSizeWithProgress(): Float {
        // The size is the x9 dimension in pixels plus the current setting offset, so 27 px with an
        // offset of 3 gives 30 px. Both !! throw if the application instance or the setting value
        // is null.
        val startSize = BaseApplication.INSTANCE!!.resources.getDimensionPixelSize(R.dimen.x9).toFloat()
        return startSize + BaseApplication.sTextSizeProgress.value!!
    }

    //带圆角背景色的文字
    fun buildTagText(tag: String?, title: String?, textColor: String?, backgroundColor: List<String>?): SpannableStringBuilder {
        val builder: SpannableStringBuilder
        if (!TextUtils.isEmpty(tag) && backgroundColor != null && backgroundColor.isNotEmpty()) {
            // The spans are set before the title is appended, so colour and size cover only the
            // space-padded tag. Only the first background colour is used, and each colour must be
            // a string that Color.parseColor accepts.
            builder = SpannableStringBuilder(" $tag ")
            builder.setSpan(ForegroundColorSpan(Color.parseColor(textColor)), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(BackgroundColorSpan(Color.parseColor(backgroundColor[0])), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(getTextSizeWithProgress().toInt()), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Two spaces separate the label from the title.
            builder.append("  ").append(Html.fromHtml(title.orEmpty()))
        } else if (!TextUtils.isEmpty(title)) {
            builder = SpannableStringBuilder().append(Html.fromHtml(title))
        } else {
            builder = SpannableStringBuilder().append("")
        }
        return builder
    }
}
