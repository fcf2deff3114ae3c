/*
 * Feeds a mixed live-home list into a RecyclerView. The runtime class of each model in items picks
 * one of four view types, onCreateViewHolder builds the matching custom view, and onBindViewHolder
 * passes the model to its holder. When attached to a grid, notice, live and review-head rows span
 * the full width, while review entries share rows. setItems replaces the whole list and refreshes
 * every row.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveView;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel;
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeView;
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel;
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel;
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadView;
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 直播 recycleView adapter
 */
public class VideoLiveHomeRvAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    /**
     * View-type codes; they only need to be distinct and to match between getItemViewType and
     * onCreateViewHolder.
     */
    private static final int TYPE_NOTICE = 1;//公告
    private static final int TYPE_LIVE = 2;//正在直播
    private static final int TYPE_REVIEW_HEAD = 3;//直播回顾head
    private static final int TYPE_REVIEW = 4;//直播回顾

    /**
     * setItems stores the given list itself rather than a copy, so later changes to that list show
     * only after another notify call.
     */
    public List<BaseViewModel> items = new ArrayList<>();
    @Override
    public int getItemCount() {
        // A null or empty list both report 0 rows.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, so a model that matches more than one class takes the first
        // match. Any other model yields -1, and onCreateViewHolder returns null for that type.
        if (items.get(position) instanceof LiveNoticeViewModel) {
            return TYPE_NOTICE;
        } else if (items.get(position) instanceof LiveViewModel) {
            return TYPE_LIVE;
        } else if (items.get(position) instanceof LiveReviewHeadModel) {
            return TYPE_REVIEW_HEAD;
        } else if (items.get(position) instanceof LiveListViewModel) {
            return TYPE_REVIEW;
        } else {
            return -1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull @NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span rule is installed only if a GridLayoutManager is already set when the adapter
        // attaches; any other manager is left unchanged.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // 为GridLayoutManager设置SpanSizeLookup
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with a span count of 2: a notice row takes 2 spans, while two
                    // consecutive review items take 1 each and sit side by side.
                    return isFullSpan(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void setItems(List<BaseViewModel> items) {
        // Calls notifyDataSetChanged because no diff is computed; every visible row is rebound.
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isFullSpan(int position) {
        // Positions past the end, or a null list, count as one-span cells, so the lookup does not
        // index beyond the list during layout.
        if (items == null || position >= items.size()) {
            return false;
        }
        if (items.get(position) instanceof LiveNoticeViewModel) {
            return true;
        } else if (items.get(position) instanceof LiveViewModel) {
            return true;
        } else if (items.get(position) instanceof LiveReviewHeadModel) {
            return true;
        }
        return false;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NOTICE) {
            return new BaseViewHolder(new LiveNoticeView(parent.getContext()));
        } else if (viewType == TYPE_LIVE) {
            return new BaseViewHolder(new LiveView(parent.getContext()));
        } else if (viewType == TYPE_REVIEW_HEAD) {
            return new BaseViewHolder(new LiveReviewHeadView(parent.getContext()));
        } else if (viewType == TYPE_REVIEW) {
            return new BaseViewHolder(new LiveReviewView(parent.getContext()));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips positions past the end and null holders, such as the null that onCreateViewHolder
        // returns for an unknown type.
        if (items != null && position < items.size()) {
            if (holder != null)
                holder.bind(items.get(position));
        }
    }
}
