package cn.com.elrotor.mobile.common.router.newslist;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The news list module's service ("/newslist/news_list_fragment_service"): the list page of a
 * channel, and the favourites and read history pages.
 */
public interface INewsListFragmentService extends IProvider {
    Fragment getNewsListFragment(NewsListParams params);

    /** Opens the list page of the user's favourites (我的收藏). */
    void startMyCollection();

    /** Opens the list page of the read history (阅读历史). */
    void startReadHistory();
}
