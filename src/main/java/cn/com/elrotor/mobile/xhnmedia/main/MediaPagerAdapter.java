/*
 * Fragment pager adapter whose count, titles and pages come from a FragmentPagerItems collection.
 * Each page's fragment is created from its item with the collection's context and the page
 * position. As a state pager adapter, it lets off-screen fragments be destroyed while keeping
 * their saved state.
 */
package cn.com.elrotor.mobile.xhnmedia.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentPagerItems pagerItems;
    private final FragmentManager fragmentManager;

    public MediaPagerAdapter(FragmentManager fragmentManager, FragmentPagerItems pages) {
        super(fragmentManager);
        this.pagerItems = pages;
        this.fragmentManager = fragmentManager;
    }

    Fragment instantiateFragment(ViewPager container, int position) {
        // The base instantiateItem is used only once the fragment manager holds two or more
        // fragments; with fewer, null is returned and no page is created.
        if (fragmentManager != null && fragmentManager.getFragments().size() >= 2) {
            return ((Fragment) super.instantiateItem(container, position));
        }
        return null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
    }

    @Override
    public int getCount() {
        return pagerItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        // getItem creates a new fragment on each call; reusing an existing fragment is left to the
        // base state adapter.
        return getPagerItem(position).instantiate(pagerItems.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return (super.getPageWidth(position));
    }
}
