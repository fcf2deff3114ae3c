/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's adapter (com.chad.library.adapter.base.BaseQuickAdapter),
 * which no registry serves (3.x changed its API): a row per item from one layout, shown by convert;
 * a tap on a row goes to the item-click listener; header views come before the rows, footer views after.
 * Load more: once the last row is shown, while enabled and not loading, the load-more listener is
 * asked for the next page (loading until loadMoreComplete, loadMoreFail or setEnableLoadMore(false)).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private OnItemClickListener onItemClickListener;
    private final List<View> headerViews = new ArrayList<>();
    private static final int HEADER_VIEW = 0x10000111;
    private final List<View> footerViews = new ArrayList<>();
    private static final int FOOTER_VIEW = 0x10000555;

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** The listener of the holders' child views (BaseViewHolder.addOnClickListener). */
    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    /** Adds the items at the end. */
    public void addData(java.util.Collection<? extends T> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Shows the list instead of the items before. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Shows the view above the rows. */
    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    /** How many header views come before the rows. */
    public int getHeaderLayoutCount() {
        return headerViews.size();
    }

    /** Shows the view below the rows. */
    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= headerViews.size() + mData.size()) {
            return FOOTER_VIEW + position - headerViews.size() - mData.size();
        }
        return position < headerViews.size() ? HEADER_VIEW + position : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType >= FOOTER_VIEW) {
            return (K) new BaseViewHolder(footerViews.get(viewType - FOOTER_VIEW));
        }
        if (viewType >= HEADER_VIEW) {
            return (K) new BaseViewHolder(headerViews.get(viewType - HEADER_VIEW));
        }
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (position < headerViews.size() || position >= headerViews.size() + mData.size()) {
            return;
        }
        int row = position - headerViews.size();
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition() - headerViews.size());
            }
        });
        convert(holder, mData.get(row));
        if (row == mData.size() - 1 && loadMoreEnabled && !loadingMore && requestLoadMoreListener != null) {
            loadingMore = true;
            holder.itemView.post(requestLoadMoreListener::onLoadMoreRequested);
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private RequestLoadMoreListener requestLoadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private boolean loadingMore;

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.requestLoadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnabled = true;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        loadingMore = false;
    }

    public boolean isLoading() {
        return loadingMore;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void loadMoreFail() {
        loadingMore = false;
    }

    /** No more pages: load more stops asking (gone tells whether the end shows; the stand-in shows none). */
    public void loadMoreEnd(boolean gone) {
        loadMoreEnabled = false;
        loadingMore = false;
    }

    /** The view viewId of the row at position, while that row is shown; else null. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position + headerViews.size());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mData.size() + footerViews.size();
    }

    /** The rows' appearing animation: ALPHAIN fades them in. */
    public static final int ALPHAIN = 0x00000001;

    /** The stand-in shows the rows without an animation. */
    public void openLoadAnimation(int animationType) {
    }
}
