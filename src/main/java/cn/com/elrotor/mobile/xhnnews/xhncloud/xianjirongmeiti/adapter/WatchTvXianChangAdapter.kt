package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.xhnnews.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The live scenes of the 现场直播 page, a row each with its name.
 */
class WatchTvXianChangAdapter(layoutResId: Int, data: MutableList<News_ad>) :
    BaseQuickAdapter<News_ad, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: News_ad) {
        helper.setText(R.id.tv_live_title, item.ADName)
    }
}
