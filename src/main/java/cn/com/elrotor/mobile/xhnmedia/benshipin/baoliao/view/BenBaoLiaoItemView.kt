/*
 * Inflates a row layout into itself and fills its four text views from a BenBaoLiaoListItem on
 * each setData call.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem

/** A row of 我的爆料: title, text, time and review state. */
class BenBaoLiaoItemView(context: Context) : LinearLayout(context), IView<BaseViewModel> {
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // attachToRoot true makes the inflated views children of this LinearLayout instead of a
        // separate tree.
        LayoutInflater.from(context).inflate(R.layout.item_ben_baoliao_view, this, true)
    }

    override fun setData(data: BaseViewModel) {
        // The cast throws ClassCastException for any other BaseViewModel, so only tip-off items
        // may be bound here.
        val item = data as BenBaoLiaoListItem
        findViewById<TextView>(R.id.tv_title)!!.text = item.title
        findViewById<TextView>(R.id.tv_content)!!.text = item.content
        findViewById<TextView>(R.id.tv_time)!!.text = item.create_time
        findViewById<TextView>(R.id.tv_state)!!.text = item.status_text
    }
}
