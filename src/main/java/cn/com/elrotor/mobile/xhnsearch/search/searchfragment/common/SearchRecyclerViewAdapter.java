/*
 * A RecyclerView adapter for the search result rows that picks a view for each item by the item's
 * class. A news-list composable service registered under that class name draws the row if one
 * exists; otherwise createView picks one of this package's views, or EndView. Every position gets
 * its own view type, so onCreateViewHolder can recover the item from the view type alone. Each
 * holder created is kept in the inherited viewHolders list, so that onDestroy can release their
 * views.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService;
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.commonview.endview.EndView;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.SearchResultServiceView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.SearchResultServiceViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryAllContentView;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryAllContentViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemView;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the search results: news through the news lists' renderers (as
 * BaseNewsListRecyclerViewAdapter), the search's own groups and rows through their views.
 */
public class SearchRecyclerViewAdapter extends BaseRecyclerViewAdapter implements NewsListAdapter {
    /**
     * View type = position + ITEM_OFFSET: position 3 gives type 100003, and onCreateViewHolder
     * maps it back to item 3.
     */
    private static final int ITEM_OFFSET = 100000;
    /** Marked in red in the 问政 rows' titles. */
    public String keyword;

    @Override
    public void setItems(List<BaseViewModel> items) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // becomes an empty list.
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    /** Drops the rows and their views. */
    public void onDestroy() {
        // Releases the inner view first and then the holder, for each holder this adapter created.
        for (BaseViewHolder holder : viewHolders) {
            if (holder.getView() != null) {
                holder.getView().onDestroy();
            }
            holder.onDestroy();
        }
        viewHolders.clear();
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    // 每个位置使用独立的 viewType，onCreateViewHolder 据此取回对应的 item
    @Override
    public int getItemViewType(int position) {
        return position + ITEM_OFFSET;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reads the item at the position encoded in the view type, so the item at that position
        // must not have changed since getItemViewType ran.
        BaseViewModel item = mItems.get(viewType - ITEM_OFFSET);
        Context context = parent.getContext();
        // The lookup key is the item's class name, so a composable service takes precedence over
        // createView for that class.
        INewsListComposableService<?> service = NewsListComposableServiceManager.INSTANCE.getService(item.getClass().getName());
        BaseViewHolder holder;
        if (service != null) {
            View view = service.createView(item, context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from content.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            holder = new BaseViewHolder(view, 0);
        } else {
            View view = createView(item, context);
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            // The cast requires the view from createView to implement IView.
            holder = new BaseViewHolder((IView) view);
        }
        // Kept so that onDestroy can release every view this adapter made.
        viewHolders.add(holder);
        return holder;
    }

    /**
     * Checks the item's class in turn and returns the first match; any other class gets an
     * EndView.
     */
    private View createView(BaseViewModel item, Context context) {
        if (item instanceof ZWItemViewModel) {
            return new ZWItemView(context, false, keyword);
        } else if (item instanceof LabelViewModel) {
            return new LabelView(context);
        } else if (item instanceof SearchResultChannelViewModel) {
            return new SearchResultChannelView(context);
        } else if (item instanceof SearchResultServiceViewModel) {
            return new SearchResultServiceView(context);
        } else if (item instanceof ActivityViewModel) {
            return new ActivityView(context);
        } else if (item instanceof RecommendViewModel) {
            return new RecommendView(context);
        } else if (item instanceof LeaderViewModel) {
            return new LeaderView(context);
        } else if (item instanceof TryAllContentViewModel) {
            return new TryAllContentView(context);
        }
        return new EndView(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Skips binding when the position is past the end of the list, for example after onDestroy
        // has emptied it.
        if (position < mItems.size()) {
            holder.bind(mItems.get(position));
        }
    }
}
