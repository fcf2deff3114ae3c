/*
 * Stand-in for DslTabLayout's indicator (com.angcyo.tablayout.DslTabIndicator, not served): holds
 * the indicator's drawable.
 */
package com.angcyo.tablayout;

import android.graphics.drawable.Drawable;

public class DslTabIndicator {
    private Drawable indicatorDrawable;

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
    }

    public Drawable getIndicatorDrawable() {
        return indicatorDrawable;
    }
}
