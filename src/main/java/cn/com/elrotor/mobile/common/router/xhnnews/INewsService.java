package cn.com.elrotor.mobile.common.router.xhnnews;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observer;

/**
 * The news module's service: the News tab's view, the main page's activity popup, a news item's
 * like, and the news module's pages and requests other modules use.
 */
public interface INewsService extends IProvider {
    View getNewsView(Context context);

    void showHuodongPopup(Context context);

    void likeNews(String newsId, Observer<BaseBean> observer);

    /** Whether the signed-in user keeps this item (id, url, title) among the server's favourites. */
    void checkFavorite(String id, String url, String title, BaseCallbackInterface<BaseBean> callback);

    void addFavorite(String id, String url, String title, BaseCallbackInterface<BaseBean> callback);

    void removeFavorite(String id, String url, String title, BaseCallbackInterface<BaseBean> callback);

    Fragment getYuetangShitingFragment();

    Fragment getCommentFragment();

    void submitNewsComment(String content, String picture, String newsId, BaseCallbackInterface<BaseBean> handleCallbackInterface);

    void openEditorList(Context context, String extra);

    void fetchNewsDetailData(String newsId, String toomzi, String catid, BaseCallbackInterface<BaseBean> handleCallbackInterface);

    void fetchNewsList(String page, String nodeid, String site, BaseCallbackInterface<BaseBean> handleCallbackInterface);
}
