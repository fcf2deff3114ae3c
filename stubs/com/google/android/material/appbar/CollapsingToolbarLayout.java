/*
 * Stand-in for Material Components' CollapsingToolbarLayout (com.google.android.material:material
 * is not in android-deps): a frame for the bar's content; it draws no title of its own.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private int expandedTitleAppearance;
    private int expandedTitleColor;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandedTitleTextAppearance(int resId) {
        expandedTitleAppearance = resId;
    }

    public void setExpandedTitleColor(int color) {
        expandedTitleColor = color;
    }
}
