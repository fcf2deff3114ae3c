/*
 * Stand-in for DslTabLayout's ViewPager binding (com.angcyo.tablayout.delegate.ViewPager1Delegate),
 * which no registry serves: install() keeps a tab layout and a ViewPager on the same page both
 * ways, a tapped tab turns the pager and a turned page selects its tab.
 */
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

public final class ViewPager1Delegate {
    private ViewPager1Delegate() {
    }

    public static void install(ViewPager viewPager, DslTabLayout tabLayout) {
        tabLayout.setCurrentItem(viewPager.getCurrentItem());
        tabLayout.setOnTabClickListener(viewPager::setCurrentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentItem(position);
            }
        });
    }
}
