/*
 * Supplies one news-list page per video channel to a ViewPager. getItem builds each page by
 * filling NewsListParams from the channel and asking the routed INewsListFragmentService for a
 * fragment. getCount and getPageTitle read the same channel list, which setChannels refills in
 * place. getCachedFragment lets the host fragment reach the page fragment already created for a
 * position.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import java.util.ArrayList;

/**
 * @ClassName: VideoTabLayoutAdapter
 * @Description: 视频tablayout
 */
public class VideoTabLayoutAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private ArrayList<VideoChannel> channels;

    public VideoTabLayoutAdapter(@NonNull FragmentManager fm,
                                 @NonNull ArrayList<VideoChannel> channels) {
        // With this behaviour only the current page's fragment is moved to the resumed state; the
        // other pages stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Kept by reference, so setChannels changes the same list object the caller passed in.
        this.channels = channels;
        this.fragmentManager = fm;
    }

    /**
     * @param container ViewPager
     * @param position  要查找Fragment的位置
     * @return 返回ViewPager滑动过程中在container中缓存的Fragment，
     * 可使用其在（FragmentPagerAdapter#setUserVisibleHint(boolean)）时进行onPause和onResume
     */
    Fragment getCachedFragment(ViewPager container, int position) {
        // Returns null while the manager holds fewer than two fragments. Otherwise instantiateItem
        // hands back the fragment already added for that position or creates one, and any
        // exception it throws also gives null.
        if (fragmentManager != null && fragmentManager.getFragments().size() >= 2) {
            try {
                return (Fragment) super.instantiateItem(container, position);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    public void setChannels(@NonNull ArrayList<VideoChannel> channels) {
        // 先清空 再保存
        this.channels.clear();
        this.channels.addAll(channels);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // An empty list gives a null fragment; with getCount at zero the pager does not request
        // pages.
        if (channels != null && channels.size() > 0) {
            VideoChannel channel = channels.get(position);
            NewsListParams paramBean = new NewsListParams();
            paramBean.title = channel.title;
            paramBean.classId = String.valueOf(channel.classid);
            paramBean.type = NewsListType.News.getValue();
            paramBean.isVideoList = true;
            // Only a channel whose type is tuijian gets a classType; putting the constant first
            // makes a null type simply compare false.
            if ("tuijian".equals(channel.type)) {
                paramBean.classType = NewsListStringType.TUIJIAN.getValue();
            }
            fragment = RouteServiceManager.provide(INewsListFragmentService.class,
                    "/newslist/news_list_fragment_service")
                    .getNewsListFragment(paramBean);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).title;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
