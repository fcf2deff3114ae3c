/*
 * Shows a list of BaseViewModel items, rendering VideoViewModel entries with VideoView and every
 * other entry with NewsNormalView. setItems replaces the list reference and redraws everything;
 * onBindViewHolder marks each video item as a recommended video just before binding it, then tells
 * the VideoView its adapter position.
 */
package com.evnedor.wxhn.newslist.recommendedVideos.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalView;
import com.evnedor.wxhn.newslist.home.views.video.VideoView;
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendedVideoRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    private static final int VIEW_TYPE_VIDEO = 1;
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-video item returns -1, which onCreateViewHolder treats as the NewsNormalView
        // case.
        if (items.get(position) instanceof VideoViewModel) {
            return VIEW_TYPE_VIDEO;
        }
        return -1;
    }

    @Override
    public void setItems(List<BaseViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0..size-1; for
     * example position 5 in a five-item list gives null.
     */
    public BaseViewModel getItem(int position) {
        if (items == null) {
            return null;
        }

        if (items.isEmpty() || items.size() <= position || position < 0) {
            return null;
        }

        return items.get(position);
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if( viewType == VIEW_TYPE_VIDEO ){
            return new BaseViewHolder(new VideoView(parent.getContext(),false));
        }
        return new BaseViewHolder(new NewsNormalView(parent.getContext(),false, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Skips binding when the list was swapped to null or shortened so that the position no
        // longer exists.
        if (items == null || position >= items.size() || holder == null) {
            return;
        }
        // The flag is set before bind so the view already sees it while binding.
        if(items.get(position) instanceof VideoViewModel){
            ((VideoViewModel)items.get(position)).isRecommendedVideo = true;
        }
        holder.bind(items.get(position));
        View itemView = holder.itemView;
        if(itemView instanceof VideoView){
            ((VideoView)itemView).setPositionInRecyclerView(position);
        }
    }

}
