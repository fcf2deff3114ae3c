/*
 * Adapts a mixed list of live view models into a RecyclerView, mapping each model class to a view
 * type and a matching custom view. setItems swaps in a new list and redraws every row. When the
 * RecyclerView uses a GridLayoutManager, notice, live and review-head rows take a full row while
 * other rows take one span. Span choice and view-type choice are separate instanceof checks on the
 * same model classes, so they must stay in step.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin;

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

public class BenVideoLiveHomeRvAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    //列表适配
    private static final int TYPE_NOTICE = 1;
    /**
     * The types run from 1 to 4, and onCreateViewHolder compares against these same constants.
     */
    private static final int TYPE_LIVE = TYPE_NOTICE + 1;
    private static final int TYPE_REVIEW_HEAD = TYPE_NOTICE + 2;
    private static final int TYPE_REVIEW = TYPE_NOTICE + 3;

    /**
     * Public, and replaced wholesale by setItems, so the adapter holds the caller's list itself;
     * getItemCount, isFullSpanItem and onBindViewHolder all tolerate a null list.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull @NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a grid; with any other layout manager the rows are
        // laid out without it.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, a LiveViewModel here takes both columns while a
                    // review item takes 1, so two review items sit side by side.
                    return (isFullSpanItem(position)) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void setItems(List<BaseViewModel> items) {
        this.items = items;
        // No diff is computed between the old and new lists, so every row is rebound.
        notifyDataSetChanged();
    }

    public boolean isFullSpanItem(int position) {
        if(items == null) {
            return false;
        }
        //预告、直播及回顾头部占满一行
        if (position < items.size()) {
            if (items.get(position) instanceof LiveNoticeViewModel) {
                return true;
            }
            if (items.get(position) instanceof LiveViewModel) {
                return true;
            }
            if (items.get(position) instanceof LiveReviewHeadModel) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof LiveNoticeViewModel) {
            return TYPE_NOTICE;
        } else if (items.get(position) instanceof LiveViewModel) {
            return TYPE_LIVE;
        } else if (items.get(position) instanceof LiveReviewHeadModel) {
            return TYPE_REVIEW_HEAD;
        } else if (items.get(position) instanceof LiveListViewModel) {
            return TYPE_REVIEW;
        }
        // Any other model gets -1, for which onCreateViewHolder returns null.
        return -1;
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
        }

        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is skipped when the list is null, the position is past its end, or the holder is
        // null.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }
}
