/*
 * Binds each news entry into one list row: its title, a channel prompt built from the channel
 * name, a play icon shown only for one item type, and a background image loaded from the item's
 * picture. Taps on the channel area are reported to the adapter's child-click listener.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.jingxuan;

import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.newslist.R;

import java.util.List;

public class JingxuanRvAdapter extends BaseQuickAdapter<News_list, BaseViewHolder> {

    public JingxuanRvAdapter(int layoutResId, List<News_list> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, News_list item) {
        helper.setText(R.id.jingxuan_title_tv,item.title);
        // A ClassCn of "体育" yields "进入体育频道".
        helper.setText(R.id.channel_name_tv,"进入"+item.ClassCn+"频道");
        // 14 marks a video item: show the play icon
        helper.setGone(R.id.video_play,item.IsAtlas==14);
        // Makes taps on channel_ll a child click, separate from a tap on the whole row.
        helper.addOnClickListener(R.id.channel_ll);
        // The same default_pic drawable fills both fallback slots.
        CommonTools.loadImage(mContext, item.pic, (ImageView) helper.getView(R.id.jingxuan_bg),R.drawable.default_pic, R.drawable.default_pic);
    }
}
