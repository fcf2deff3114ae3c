package cn.com.elrotor.mobile.common.router.xhnnews;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The news module's service: the News tab's view and the main page's activity popup.
 */
public interface INewsService extends IProvider {
    View getNewsView(Context context);

    void showHuodongPopup(Context context);
}
