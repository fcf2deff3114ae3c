package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.video.util.cache.PreloadManager;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.weight.WitnessDetailViewV2;

import java.util.ArrayList;
import java.util.List;

/**
 * The vertical player's pages, one 目击者 video each: the overlay (WitnessDetailViewV2) over the
 * container the player goes into. Page views are reused from a pool, and each page's video is
 * preloaded while it is attached.
 */
public class Tiktok2Adapter extends PagerAdapter {

    public static class ViewHolder {
        public WitnessDetailViewV2 witnessView;
        public FrameLayout container;
        public int mPosition;

        ViewHolder(View view) {
            witnessView = view.findViewById(R.id.tiktok_View);
            container = view.findViewById(R.id.container);
            view.setTag(this);
        }
    }

    private final List<Witness> videos;
    private final List<View> recycledViews = new ArrayList<>();

    public Tiktok2Adapter(List<Witness> videos, boolean isUserVideos) {
        this.videos = videos;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // 取消该视频的预加载 (a page of a video already removed from the list has nothing to cancel)
        if (position < videos.size()) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(videos.get(position).video);
        }
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View view = recycledViews.size() > 0 ? recycledViews.remove(0) : null;
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_witness_tik_tok, container, false);
            viewHolder = new ViewHolder(view);
        }
        Witness video = videos.get(position);
        PreloadManager.getInstance(context).addPreloadTask(video.video, position);
        viewHolder.witnessView.setData(video);
        viewHolder.mPosition = position;
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // After a video is removed (deleted, disliked) every page is made again from the list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
