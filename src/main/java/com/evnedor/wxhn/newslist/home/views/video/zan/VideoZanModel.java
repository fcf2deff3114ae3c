/*
 * Sends a like for a news id through the INewsService that VocServiceLoader finds, and hands the
 * answer to a single listener on the main thread. Each zan call loads the service afresh and
 * subscribes its own Observer. The Handler posts the onNext and onError results to the main
 * looper, so the listener runs on the main thread and may touch views.
 */
package com.evnedor.wxhn.newslist.home.views.video.zan;

import android.os.Handler;
import android.os.Looper;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A video row's like: the news module's likeNews, the server counting it; the answer reaches the
 * listener on the main thread.
 */
public class VideoZanModel {
    private final IBaseModelListener<BaseBean> listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoZanModel(IBaseModelListener<BaseBean> listener) {
        this.listener = listener;
    }

    public void zan(String newsId) {
        INewsService newsService = VocServiceLoader.loadService(INewsService.class);
        newsService.likeNews(newsId, new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean bean) {
                mainHandler.post(() -> listener.onLoadFinish(null, bean));
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped, and onLoadFail gets null for both arguments, so the
                // listener learns only that the like failed.
                mainHandler.post(() -> listener.onLoadFail(null, null));
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
