/*
 * Stand-in for UltraViewPager (the served 1.0.7.8 is built on the support library): a ViewPager
 * that, with auto scroll, turns to the next page every interval (back to the first after the
 * last when it loops), unless its banner is hidden (scrolled out of sight).
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends BannerViewPager {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    private int autoScrollMillis;
    private boolean infiniteLoop;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1 && !isBannerHide() && (infiniteLoop || getCurrentItem() < count - 1)) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            if (autoScrollMillis > 0) postDelayed(this, autoScrollMillis);
        }
    };

    public UltraViewPager(Context context) { super(context); }
    public UltraViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setScrollMode(ScrollMode mode) { }
    public void setInfiniteRatio(int ratio) { }
    public void setInfiniteLoop(boolean loop) { infiniteLoop = loop; }

    public void setAutoScroll(int millis) {
        removeCallbacks(next);
        autoScrollMillis = millis;
        if (millis > 0) postDelayed(next, millis);
    }

    public void setMultiScreen(float ratio) { }
    public void setItemRatio(double ratio) { }
    public void setRatio(float ratio) { }

    /** The inner pager (here the view itself). */
    public BannerViewPager getViewPager() { return this; }

    /** Redraws the pages from the adapter. */
    public void refresh() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** Pauses (false) or resumes (true) the auto scroll set before. */
    public void setAutoScrollState(boolean on) {
        removeCallbacks(next);
        if (on && autoScrollMillis > 0) postDelayed(next, autoScrollMillis);
    }

    public void disableAutoScroll() {
        removeCallbacks(next);
        autoScrollMillis = 0;
    }

    /** Turns to the next page (the first after the last). */
    public boolean scrollNextPage() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count < 2) return false;
        setCurrentItem((getCurrentItem() + 1) % count);
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
