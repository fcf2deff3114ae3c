/*
 * Inflates its row layout once when it is built and fills the row on each setData from a
 * LiveListViewModel; the tap handler is replaced on every call, so a tap always routes the player
 * URL of the last bound live to ARouter's web page route.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.notice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel
import com.alibaba.android.arouter.launcher.ARouter

/** A coming live's row: cover, title, organiser and start time; a tap opens its player page. */
class LiveNoticeListView(context: Context) : LinearLayout(context), IView<BaseViewModel> {
    init {
        // The params are set before inflating so that the row spans its parent's width when the
        // notice block adds it without params of its own.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.item_live_notice_list_view, this, true)
    }

    override fun setData(data: BaseViewModel) {
        // Any other BaseViewModel throws ClassCastException here, and the !! after each lookup
        // throws if the layout lacks that id.
        val live = data as LiveListViewModel
        findViewById<TextView>(R.id.tv_title)!!.text = live.title
        findViewById<TextView>(R.id.tv_username)!!.text = live.org_name
        findViewById<TextView>(R.id.tv_time)!!.text = live.sTime
        CommonTools.loadImage(context, live.cover, findViewById<ImageView>(R.id.iv_thumb), R.drawable.default_pic, R.drawable.default_pic)
        setOnClickListener {
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", live.playerPageUrl).navigation()
        }
    }
}
