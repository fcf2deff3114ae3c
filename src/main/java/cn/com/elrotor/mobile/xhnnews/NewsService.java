/*
 * Exposes news-module features through INewsService, registered under a router path and as an
 * AutoService implementation so callers can find it by path or by interface. The data methods pass
 * their arguments straight to NewsDetailApi and deliver results through the observer or callback
 * the caller supplies. The other methods create fragments, inflate a container view, show a cached
 * popup or start EditorListActivity. The class keeps no fields, so calls need no order beyond what
 * NewsDetailApi itself requires.
 */
package cn.com.elrotor.mobile.xhnnews;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.XmlInstantiateFragmentView;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsDetailApi;
import cn.com.elrotor.mobile.xhnnews.editor.EditorListActivity;
import cn.com.elrotor.mobile.xhnnews.iyuetangshiting.IYuetangShitingFragment;
import cn.com.elrotor.mobile.xhnnews.main.widget.HuodongPopWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.auto.service.AutoService;

import io.reactivex.Observer;

@Route(path = "/xhnnews/news_list_fragment_service")
@AutoService(INewsService.class)
public class NewsService implements INewsService {
    /**
     * Empty, so no setup happens here, and the other methods work whether or not this has been
     * called.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public View getNewsView(Context context) {
        // Inflates the given layout resource into a container through XmlInstantiateFragmentView
        // using the caller's context.
        return XmlInstantiateFragmentView.INSTANCE.inflateContainer(context, R.layout.xhn_cloud_news_indicator_fragment_for_compose);
    }

    /**
     * Each call returns a new fragment instance; nothing is cached or reused.
     */
    @Override
    public Fragment getYuetangShitingFragment() {
        return new IYuetangShitingFragment();
    }

    /**
     * Forwards the id to loadNewsDetail, so the observer receives whatever that request emits.
     */
    @Override
    public void likeNews(String newsId, Observer<BaseBean> observer) {
        NewsDetailApi.Companion.loadNewsDetail(newsId, observer);
    }

    @Override
    public void checkFavorite(String id, String url, String title, BaseCallbackInterface<BaseBean> callback) {
        NewsDetailApi.Companion.checkFavorite(id, url, title, callback);
    }

    @Override
    public void addFavorite(String id, String url, String title, BaseCallbackInterface<BaseBean> callback) {
        // The add and remove methods map to setFavorite and unsetFavorite; all three favorite
        // calls pass the same id, url and title unchanged.
        NewsDetailApi.Companion.setFavorite(id, url, title, callback);
    }

    @Override
    public void removeFavorite(String id, String url, String title, BaseCallbackInterface<BaseBean> callback) {
        NewsDetailApi.Companion.unsetFavorite(id, url, title, callback);
    }

    @Override
    public void showHuodongPopup(Context context) {
        HuodongPopWindow.INSTANCE.showCachedPopup(context);
    }

    @Override
    public Fragment getCommentFragment() {
        return new CommentFragment();
    }

    @Override
    public void submitNewsComment(String content, String picture, String newsId, BaseCallbackInterface<BaseBean > handleCallbackInterface) {
        NewsDetailApi.Companion.submitNewsComment(content, picture, newsId, handleCallbackInterface);

    }

    @Override
    public void openEditorList(Context context, String extra) {
        // The extra string is sent under the key "title". No FLAG_ACTIVITY_NEW_TASK is added, so
        // starting from a context that is not an Activity fails on Android.
        Intent intent = new Intent(context, EditorListActivity.class);
        intent.putExtra("title", extra);
        context.startActivity(intent);
    }

    @Override
    public void fetchNewsDetailData(String newsId, String toomzi, String catid, BaseCallbackInterface<BaseBean > handleCallbackInterface) {
        // The three strings and the callback are passed on in the same order, with no checks here
        // for null or empty values.
        NewsDetailApi.Companion.fetchNewsDetailData(newsId,toomzi,catid,handleCallbackInterface);
    }

    @Override
    public void fetchNewsList(String page, String nodeid, String site, BaseCallbackInterface<BaseBean> handleCallbackInterface) {
        NewsDetailApi.Companion.fetchNewsList(page,nodeid,site,handleCallbackInterface);
    }
}
