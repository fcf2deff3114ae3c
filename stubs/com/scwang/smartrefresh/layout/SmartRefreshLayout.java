package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): the container of a pull-to-refresh list. Its
 * header shows over the content while a refresh runs, until finishRefresh. No pull gesture yet.
 */
public class SmartRefreshLayout extends FrameLayout {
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

    /** Ends the refresh and hides the header. */
    public SmartRefreshLayout finishRefresh() {
        if (header != null) {
            header.showRefreshing(false);
            header.setVisibility(View.GONE);
        }
        return this;
    }

    /** Ends the load of the next page; no load-more runs on this layout yet. */
    public SmartRefreshLayout finishLoadMore() {
        return this;
    }
}
