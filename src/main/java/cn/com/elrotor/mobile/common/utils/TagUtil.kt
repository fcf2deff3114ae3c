package cn.com.elrotor.mobile.common.utils

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.R
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit

object TagUtil {
    // 字体大小的简单封装，跟随设置里面的文字大小偏移
    private fun getTextSizeWithProgress(): Float {
        // The base size comes from R.dimen.x9 plus the user's text-size offset; either `!!` throws
        // if the application or the offset is null.
        val startSize = BaseApplication.INSTANCE!!.resources.getDimensionPixelSize(R.dimen.x9).toFloat()
        return startSize + BaseApplication.sTextSizeProgress.f()!!
    }

    //带圆角背景色的文字
    fun buildTagText(tag: String?, title: String?, textColor: String?, backgroundColor: List<String>?): SpannableStringBuilder {
        val builder: SpannableStringBuilder
        val simplifySpan2 = SimplifySpanBuild()
        // The label is drawn only when there is a tag and at least one background colour; only the
        // first colour is used.
        if (!TextUtils.isEmpty(tag) && backgroundColor != null && backgroundColor.isNotEmpty()) {
            // Color.parseColor throws on a null or unparseable textColor or background string.
            val specialLabelUnit = SpecialLabelUnit(tag, Color.parseColor(textColor), getTextSizeWithProgress(), Color.parseColor(backgroundColor[0])).C(5f).E(7)
                    .F(5).G(5).B(2)
            simplifySpan2.f(specialLabelUnit)
            // Two-space spacer with zero colours that separates the label from the title.
            val unitSpace = SpecialLabelUnit("  ", 0, 5f, 0).C(1f).E(1).F(1).G(2).B(3)
            simplifySpan2.b(unitSpace)
            builder = simplifySpan2.h().append(Html.fromHtml(title))
        } else if (!TextUtils.isEmpty(title)) {
            builder = SpannableStringBuilder().append(Html.fromHtml(title))
        } else {
            // With no tag and no title the result is an empty builder, never null.
            builder = SpannableStringBuilder().append("")
        }
        return builder
    }
}
