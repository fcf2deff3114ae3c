package com.scwang.smartrefresh.layout.header;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout 1.x's classic header (not served): the text line shown above the
 * content while the layout refreshes.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        showRefreshing(false);
    }

    /** "正在刷新..." while refreshing, "下拉可以刷新" otherwise. */
    public void showRefreshing(boolean refreshing) {
        setText(refreshing ? "正在刷新..." : "下拉可以刷新");
    }

    /** The header's background, then its text colour. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }
}
