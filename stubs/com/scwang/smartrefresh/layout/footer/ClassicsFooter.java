/*
 * Stand-in for SmartRefreshLayout 1.x's classic footer (com.scwang.smartrefresh.layout.footer.ClassicsFooter),
 * which no registry serves: the "loading" footer and how long its finished state shows.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        super(context);
    }

    /** How long (ms) the finished state shows before the footer goes. */
    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }
}
