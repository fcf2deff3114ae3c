/*
 * Stand-in for DslTabLayout's indicator (com.angcyo.tablayout.DslTabIndicator), which no registry
 * serves: the line under the selected tab, in a colour and height or as a drawable.
 */
package com.angcyo.tablayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DslTabIndicator {
    private final Paint paint = new Paint();
    private int indicatorHeight;
    private Drawable indicatorDrawable;

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
    }

    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
    }

    public Drawable getIndicatorDrawable() {
        return indicatorDrawable;
    }

    /** Draws the indicator at the bottom of the tab. */
    void draw(Canvas canvas, View tab, int bottom) {
        if (indicatorDrawable != null) {
            int height = indicatorHeight > 0 ? indicatorHeight : indicatorDrawable.getIntrinsicHeight();
            indicatorDrawable.setBounds(tab.getLeft(), bottom - height, tab.getRight(), bottom);
            indicatorDrawable.draw(canvas);
        } else if (indicatorHeight > 0) {
            canvas.drawRect(tab.getLeft(), bottom - indicatorHeight, tab.getRight(), bottom, paint);
        }
    }
}
