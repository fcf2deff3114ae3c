/*
 * Supplies the pages of a search-result pager: a composite tab, four SearchFragment tabs told
 * apart by a search_type argument, and an optional sixth fragment obtained from XiangWenService.
 * All fragments are created with the adapter and reused, so getItem hands back the same instances,
 * and searchKeyword and destroyFragments reach every page directly through SearchInterface. The
 * sixth page counts only while BaseApplication.sIsXinhunan is set and the service returned a
 * fragment.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.router.search.SearchInterface;
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment.CompositeSearchFragment;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment.SearchFragment;

/**
 * 描述：搜索结果页面 adapter
 */
public class SearchResultFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Built eagerly, so searchKeyword can reach a page before the pager has shown it; each
     * fragment ignores the call until its view model exists.
     */
    private Fragment compositeFragment = new CompositeSearchFragment();
    private Fragment videoFragment = new SearchFragment();
    private Fragment directFragment = new SearchFragment();
    private Fragment topicFragment = new SearchFragment();
    private Fragment editorFragment = new SearchFragment();
    /**
     * May be null when no implementation is loaded; the sixth page then stays absent.
     */
    XiangWenService xiangWenService = VocServiceLoader.loadService(XiangWenService.class);
    private Fragment xiangWenFragment;
    /**
     * Same key that SearchFragment and SearchViewModel read as the literal "search_type" to pick
     * their view model and model.
     */
    public static final String SEARCH_TYPE_KEY = "search_type";

    public SearchResultFragmentAdapter(FragmentManager fm) {
        // Only the visible page is resumed; the others are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // Arguments are set here, before any fragment is attached, because SearchFragment reads
        // search_type when it creates its view model and tag.
        Bundle videoBundle = new Bundle();
        videoBundle.putString(SEARCH_TYPE_KEY, "video");
        videoFragment.setArguments(videoBundle);

        Bundle directBundle = new Bundle();
        directBundle.putString(SEARCH_TYPE_KEY, "direct");
        directFragment.setArguments(directBundle);

        Bundle topicBundle = new Bundle();
        topicBundle.putString(SEARCH_TYPE_KEY, "topic");
        topicFragment.setArguments(topicBundle);

        Bundle editorBundle = new Bundle();
        editorBundle.putString(SEARCH_TYPE_KEY, "editor");
        editorFragment.setArguments(editorBundle);

        if(xiangWenService != null) {
            xiangWenFragment = xiangWenService.getSearchFragment();
        }
    }

    public void destroyFragments() {
        ((SearchInterface)compositeFragment).destroy();
        ((SearchInterface)videoFragment).destroy();
        ((SearchInterface)directFragment).destroy();
        ((SearchInterface)topicFragment).destroy();
        ((SearchInterface)editorFragment).destroy();
        if (BaseApplication.sIsXinhunan && xiangWenFragment != null) {
            ((SearchInterface)xiangWenFragment).destroy();
        }
    }

    /**
     * 执行搜索
     *
     * @param keyword           搜索关键字
     * @param isCompositeSearch 是否只执行综合搜索
     */
    public void searchKeyword(String keyword, Boolean isCompositeSearch) {
        ((SearchInterface)compositeFragment).search(keyword);
        // With the flag set, only the composite page runs the query and the other tabs are left
        // untouched.
        if (isCompositeSearch) {
            return;
        }
        ((SearchInterface)videoFragment).search(keyword);
        ((SearchInterface)directFragment).search(keyword);
        ((SearchInterface)topicFragment).search(keyword);
        ((SearchInterface)editorFragment).search(keyword);
        if (BaseApplication.sIsXinhunan && xiangWenFragment != null) {
            ((SearchInterface)xiangWenFragment).search(keyword);
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return compositeFragment;
        } else if (position == 1) {
            return videoFragment;
        } else if (position == 2) {
            return directFragment;
        } else if (position == 3) {
            return topicFragment;
        } else if (position == 4) {
            return editorFragment;
        } else if (position == 5) {
            // Null when the service gave no fragment; getCount then stops at five, so this index
            // is not requested.
            return xiangWenFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Six pages with the flag set and the sixth fragment present, otherwise five.
        if (BaseApplication.sIsXinhunan && xiangWenFragment != null) {
            return 6;
        }
        return 5;
    }
}
