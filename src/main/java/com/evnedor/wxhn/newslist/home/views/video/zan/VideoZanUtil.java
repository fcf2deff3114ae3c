package com.evnedor.wxhn.newslist.home.views.video.zan;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A like of a short video (or of a video topic) sent to the news module's likeNews, which the
 * server counts; the caller shows the new count itself.
 */
public class VideoZanUtil {

    public static void addZan(String id) {
        VocServiceLoader.loadService(INewsService.class).likeNews(id, new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean bean) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
