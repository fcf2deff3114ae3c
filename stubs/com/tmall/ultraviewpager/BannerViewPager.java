/*
 * Stand-in for UltraViewPager's inner pager (com.tmall.ultraviewpager.BannerViewPager; the served
 * 1.0.7.8 lacks it): a ViewPager that knows whether its banner is scrolled out of sight
 * (setBannerHide), while which UltraViewPager's auto scroll stays on its page.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {
    private boolean bannerHide;

    public BannerViewPager(Context context) { super(context); }
    public BannerViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setBannerHide(boolean hide) { bannerHide = hide; }

    public boolean isBannerHide() { return bannerHide; }
}
