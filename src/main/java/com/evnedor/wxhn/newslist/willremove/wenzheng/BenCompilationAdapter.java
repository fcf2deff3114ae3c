/*
 * RecyclerView adapter for a video compilation list that fills in the duration, title and cover of
 * each video item and gives the row at selectedPosition a different background from the other
 * rows.
 */
package com.evnedor.wxhn.newslist.willremove.wenzheng;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel;

import java.util.List;

public class BenCompilationAdapter extends BaseQuickAdapter<BaseViewModel, BaseViewHolder> {

    /**
     * Index of the highlighted row, 0 by default; changing it repaints nothing until the affected
     * rows are bound again.
     */
    public int selectedPosition = 0;

    public BenCompilationAdapter(int layoutResId, List<BaseViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both branches set a color because rows are recycled, so a row that was once highlighted
        // must be reset when it shows another position.
        if (selectedPosition == position) {
            holder.itemView.findViewById(R.id.layout_compilation_root).setBackgroundColor(Color.parseColor("#2C2C32"));
        } else {
            holder.itemView.findViewById(R.id.layout_compilation_root).setBackgroundColor(Color.parseColor("#1E1E1E"));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseViewModel item) {
        // Items of any other type are not filled in and keep whatever the recycled row last
        // showed.
        if (item instanceof VideoViewModel) {
            ((TextView) helper.itemView.findViewById(R.id.tv_time)).setText(CommonTools.formatDuration(((VideoViewModel) item).videoPackage.video.duration));
            ((TextView) helper.itemView.findViewById(R.id.tv_title)).setText(((VideoViewModel) item).title);
            CommonTools.loadImage(mContext, ((VideoViewModel) item).pic, ((ImageView) helper.itemView.findViewById(R.id.im_image)), R.drawable.default_pic, R.drawable.default_pic);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
