/*
 * Rebuilds its rows on every setData: it removes the old rows and adds one LiveNoticeListView for
 * each entry of the model's dataList, in list order. The more button is wired once when the view
 * is built and reads the model kept from the last setData.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.notice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.live.ui.notice.LiveNoticeActivity
import org.jetbrains.anko.startActivity

/** The 直播 list's notice block: its model's coming lives; 更多 opens 直播预告 for the module. */
class LiveNoticeView(context: Context) : LinearLayout(context), IView<BaseViewModel> {
    /**
     * Null before the first setData; a tap on the more button at that point sends a null module_id
     * extra.
     */
    private var model: LiveNoticeViewModel? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.item_live_notice_view, this, true)
        findViewById<View>(R.id.view_btn)!!.setOnClickListener {
            context.startActivity<LiveNoticeActivity>("module_id" to model?.module_id)
        }
    }

    override fun setData(data: BaseViewModel) {
        model = data as LiveNoticeViewModel
        val list = findViewById<LinearLayout>(R.id.content_ll)!!
        list.removeAllViews()
        // An empty dataList leaves the block with no rows.
        data.dataList.forEach { notice -> list.addView(LiveNoticeListView(context).apply { setData(notice) }) }
    }
}
