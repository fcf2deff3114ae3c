/*
 * ViewPager adapter for video pages that reuses page views through a pool. destroyItem detaches a
 * page, cancels its video preload and pools the view; instantiateItem takes a pooled view or
 * inflates a new one, binds the video, queues its preload at that position and attaches it. The
 * object handed to the pager is the view itself, which isViewFromObject relies on.
 */
package com.evnedor.wxhn.newslist.willremove.wenzheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.video.util.cache.PreloadManager;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.home.views.video.BenVideoDetailViewV3;
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class BenTiktok2Adapter extends PagerAdapter {


    View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener v) {
        this.itemClickListener = v;
    }

    /**
     * The constructor stores the holder as the root view's tag, so a pooled view can hand its
     * holder back.
     */
    public static class ViewHolder {
        public BenVideoDetailViewV3 videoView;
        public FrameLayout container;
        public int position;

        ViewHolder(View view) {
            videoView = (BenVideoDetailViewV3) view.findViewById(R.id.tiktok_View);
            container = view.findViewById(R.id.container);
            view.setTag(this);
        }

    }

    /**
     * Held as passed in, so getCount reflects later changes to the list once the pager is
     * notified.
     */
    private final List<VideoViewModel> videos;
    /**
     * Views of destroyed pages; instantiateItem takes the oldest one first.
     */
    private final List<View> recycledViews = new ArrayList<>();

    public BenTiktok2Adapter(List<VideoViewModel> videos, boolean isXhn) {
        this.videos = videos;
    }


    // Adapter 中的方法
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // 取消该视频的预加载
        VideoViewModel video = videos.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(video.videoPackage.video.url);

        // 添加到无用的列表中
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Context context = container.getContext();
        View view = recycledViews.size() > 0 ? recycledViews.get(0) : null;
        final ViewHolder viewHolder;
        if (view != null) {
            // 移除复用view和viewholder
            recycledViews.remove(0);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // 新创建
            if (BaseApplication.sIsXinhunan) {
                view = LayoutInflater.from(context).inflate(R.layout.item_xhn_tik_tok, container, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_ben_tik_tok, container, false);
            }
            viewHolder = new ViewHolder(view);
        }
        // 数据绑定，向复用view绑定数据
        VideoViewModel video = videos.get(position);
        // 预加载当前视频
        if (video.router != null && video.isLiveVideo()) {
            PreloadManager.getInstance(context).addPreloadTask(video.livePackage.url, position);
        } else {
            PreloadManager.getInstance(context).addPreloadTask(video.videoPackage.video.url, position);
        }
        viewHolder.videoView.setData(video);
        // With no listener set, a reused view keeps whatever listener it was given before.
        if (itemClickListener != null) {
            viewHolder.videoView.findViewById(R.id.compilation_ll).setOnClickListener(itemClickListener);
        }
        viewHolder.position = position;


        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
