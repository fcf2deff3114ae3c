package cn.com.elrotor.mobile.common.router.newslist;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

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

    /** A list adapter over these rows (a 专题 tag's articles), each drawn by its item renderer. */
    RecyclerView.Adapter getNewsListAdapter(List<BaseViewModel> items, String from);

    /** The rows of these stored news items, as the lists show them. */
    List<BaseViewModel> convertToNewsItems(List<? extends News_list> news, String from);
}
