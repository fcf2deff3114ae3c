package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The casts of the TV/radio live page, a row each with its title.
 */
class VideoCastListAdapter(layoutResId: Int, data: MutableList<WatchTvListBean>) :
    BaseQuickAdapter<WatchTvListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WatchTvListBean) {
        helper.setText(R.id.videocast_title, item.title)
    }
}
