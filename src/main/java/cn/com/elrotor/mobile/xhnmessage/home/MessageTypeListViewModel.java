/*
 * Marks one message read on the server. Only when that request succeeds does it refresh the
 * app-wide unread count held by UnReadNumInstance. The request is built from the message API
 * through TuiGuangApi and subscribed to at once, so the call returns before the server answers.
 */
package cn.com.elrotor.mobile.xhnmessage.home;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xiangwen.api.MessageApiInterface;

/**
 * A message list's actions: marking a message read on the server (the unread count follows).
 */
public class MessageTypeListViewModel {
    public void markMessageRead(String messageId) {
        // The method returns void, so a caller gets no handle to wait on or cancel the request.
        TuiGuangApi.createService(MessageApiInterface.class)
                .markMessageRead("v2", BaseApplication.sAppId, SharedPreferencesTools.getUserInfo("oauth_token"),
                        "read", messageId, "", "")
                .subscribe(new BaseObserver<>(null, new MvvmNetworkObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean, boolean isFromCache) {
                        UnReadNumInstance.INSTANCE.refresh();
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                    }
                }));
    }
}
