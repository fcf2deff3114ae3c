package cn.com.elrotor.mobile.common.basicdata.hotsearch;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.api.XhnApi2ApiInterface;
import cn.com.elrotor.network.VocRmtApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The server's hot search words (v4/xhnhotword/lists), kept for the app's life; each refresh that
 * brings words posts HotSearchListUpdateEvent.
 */
public class HotSearchInstance {
    private static volatile HotSearchInstance instance;
    private List<HotSearchListBean.HotSearch> hotSearchList = new ArrayList<>();

    private HotSearchInstance() {
    }

    public static HotSearchInstance getInstance() {
        if (instance == null) {
            synchronized (HotSearchInstance.class) {
                if (instance == null) {
                    instance = new HotSearchInstance();
                }
            }
        }
        return instance;
    }

    /** The words as last loaded; empty before the first answer. */
    public List<HotSearchListBean.HotSearch> getHotSearchList() {
        return hotSearchList;
    }

    /** Loads the words again; a failed load keeps the earlier ones. */
    public void refresh() {
        VocRmtApi.INSTANCE.getService(XhnApi2ApiInterface.class)
                .getHotSearchList(String.valueOf(System.currentTimeMillis()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean != null && bean.hotSearchList != null) {
                        hotSearchList = bean.hotSearchList;
                        RxBus.getInstance().post(new HotSearchListUpdateEvent());
                    }
                }, Throwable::printStackTrace);
    }
}
