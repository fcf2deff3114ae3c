package cn.com.elrotor.mobile.common.router.xhnnews;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The news module's service: the News tab's view and the main page's activity popup.
 */
public interface INewsService extends IProvider {
    View getNewsView(Context context);

    void showHuodongPopup(Context context);

    void likeNews(String id, NetworkObserver<BaseBean> observer);
}
