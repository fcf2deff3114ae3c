package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.widget.ImageView
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.xhnnews.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The entrance grid under the casts: the banners of the page's category, picture and name each.
 */
class VideoCastEntranceAdapter(layoutResId: Int, data: MutableList<News_ad>) :
    BaseQuickAdapter<News_ad, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: News_ad) {
        helper.setText(R.id.entrance_title, item.ADName)
        Glide.with(mContext).load(item.ImgUrl).into(helper.getView<ImageView>(R.id.entrance_image))
    }
}
