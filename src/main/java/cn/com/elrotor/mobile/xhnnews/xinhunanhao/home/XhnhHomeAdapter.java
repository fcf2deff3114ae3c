/*
 * Supplies the pages of a fragment pager. The number of pages and their titles come from the
 * titles list, page 0 is a recommendation news list obtained from the news-list service, and every
 * later page is a focus fragment.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType;
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.XinHuNanHaoFocusFragment;

import java.util.List;

public class XhnhHomeAdapter extends FragmentStatePagerAdapter {
    private final FragmentManager fragmentManager ;
    private final List<String> titles;

    public XhnhHomeAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        fragmentManager = fm;
      this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * FragmentStatePagerAdapter calls this whenever it needs a page instance, including again
     * after dropping an off-screen page, and each call builds a fresh fragment. With three titles,
     * position 0 gives the recommend list and positions 1 and 2 each get their own
     * XinHuNanHaoFocusFragment.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position==0) {
            NewsListParams newsListParams = new NewsListParams();
            newsListParams.type = NewsListStringType.XHNH_RECOMMEND_PAGE.getValue();
            fragment = VocServiceLoader.loadService(INewsListFragmentService.class).getNewsListFragment(newsListParams);
        }else{
            fragment = new XinHuNanHaoFocusFragment();
        }
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
