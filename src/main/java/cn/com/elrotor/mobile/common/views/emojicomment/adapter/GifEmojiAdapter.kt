/*
 * Binds each configured emoji entry to item_gif_emoji_layout. It loads the entry's small_pic into
 * iv_cover and shows the entry's text in tv_title.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.adapter

import android.widget.ImageView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import cn.com.elrotor.mobile.common.utils.CommonTools
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GifEmojiAdapter(data: MutableList<EmojiConfigBean.EmojiDataBean>) : BaseQuickAdapter<EmojiConfigBean.EmojiDataBean, BaseViewHolder>(
    R.layout.item_gif_emoji_layout, data
) {

    override fun convert(helper: BaseViewHolder, item: EmojiConfigBean.EmojiDataBean) {
        // The cast requires iv_cover to be an ImageView in the layout. Otherwise it throws a
        // ClassCastException while binding.
        CommonTools.loadImage(mContext, item.small_pic, helper.getView(R.id.iv_cover) as ImageView)
        helper.setText(R.id.tv_title, item.text)
    }
}
