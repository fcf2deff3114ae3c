package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): the container of a pull-to-refresh list. Its
 * header shows over the content while a refresh runs, until finishRefresh; a downward pull released
 * while the content is at its top starts one.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private ClassicsHeader header;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With false, a pull no longer refreshes. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** The header shown at the top while refreshing; it replaces the one set before. */
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(View.GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    private OnRefreshListener refreshListener;

    /** Told when a refresh starts. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    private OnMultiPurposeListener multiPurposeListener;

    /** Told of the header's pull and of each refresh, besides the refresh listener. */
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    /** Starts a refresh, as a pull would: the header shows and the refresh listener is told. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null) {
            return false;
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderPulling(header, 1f, 0, 0, 0);
        }
        if (header != null) {
            header.setVisibility(View.VISIBLE);
            header.showRefreshing(true);
        }
        refreshListener.onRefresh(this);
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
        return true;
    }

    private float downY;

    /** A downward drag while the content is at its top is a pull: this layout takes the touch. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && enableRefresh && !isRefreshing()
                && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop() && !canScrollUp(this);
    }

    /** A pull released 60dp or more below where it began refreshes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !isRefreshing()
                && event.getY() - downY >= 60 * getResources().getDisplayMetrics().density) {
            autoRefresh();
        }
        return enableRefresh && refreshListener != null;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE || view.canScrollVertically(-1)) {
            return view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (canScrollUp(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Ends the refresh and hides the header. */
    public SmartRefreshLayout finishRefresh() {
        if (header != null) {
            header.showRefreshing(false);
            header.setVisibility(View.GONE);
        }
        return this;
    }

    /** Ends the load of the next page: the next scroll to the end loads again. */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean loadingMore;
    private OnLoadMoreListener loadMoreListener;

    /** With true, scrolling the list in this layout to its end loads the next page. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** Whether scrolling to the end loads the next page. */
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Ends the load of the next page after the given delay (here at once). */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore();
    }

    /**
     * Told when the list in this layout was scrolled to its end (while load-more is enabled); as
     * in the library, setting one enables load-more unless setEnableLoadMore was called.
     */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    /** Ends the load of the next page (success or not): the next scroll to the end loads again. */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    /** The footer shown while the next page loads; none is set in the stand-in. */
    public RefreshFooter getRefreshFooter() {
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (enableLoadMore && !loadingMore && loadMoreListener != null && dy > 0
                            && !recyclerView.canScrollVertically(1)) {
                        loadingMore = true;
                        loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    /** Whether a refresh runs (its header shows). */
    public boolean isRefreshing() {
        return header != null && header.getVisibility() == View.VISIBLE;
    }

    /** Whether a load-more runs (until finishLoadMore). */
    public boolean isLoading() {
        return loadingMore;
    }
}
