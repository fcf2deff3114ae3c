/*
 * Loads one page of submission messages of a given message type and maps each one to a
 * TougaoViewModel, keeping the server's order. The type comes from the constructor and is sent
 * as-is with the app id, the stored oauth_token and the current page. Results and errors come back
 * to onSuccess and onError because the model passes itself to BaseObserver. Unlike
 * SYSMessageListModel, it keeps no saved time and posts no refresh event.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.xhnmessage.api.MessageApiInterface
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel

/**
 *@描述 消息投稿列表
 */
class TougaoListModel constructor(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel?>>,
    private val messageTypeId: String = "4"
) : MvvmBaseModel<TougaoListBean, List<BaseViewModel?>>(
    true, null, null, listener = iBaseModelListener
) {

    override fun onSuccess(t: TougaoListBean, isFromCache: Boolean) {
        var messageViewModels: ArrayList<BaseViewModel?> = arrayListOf()
        // A null data block skips the loop, and listeners still get an empty list.
        t.data?.let {
            for (message in it) {
                var item = TougaoViewModel()
                item.messageId = message.messageId
                item.messageTypeId = message.messageTypeId
                item.tagTypeId = message.tagTypeId
                // createTime is divided by 1000 before it reaches DateUtil.formatTime.
                item.createTime = DateUtil.formatTime(message.createTime / 1000)
                item.appParam = message.appParam
                item.flag = message.flag
                item.messageContent = message.messageContent
                // status is copied for each item, so the item view can show per-message state that
                // the system message items do not carry.
                item.status = message.status
                item.messagePic = message.messagePic
                item.title = message.title
                item.messageTypeName = message.messageTypeName
                item.jumpUrl = message.jumpUrl
                messageViewModels.add(item)
            }
        }
        notifyResultToListeners(t, messageViewModels, isFromCache)

    }

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        // messageTypeId defaults to "4" and can be overridden by the caller. The same model class
        // can therefore fetch other message types with no other change.
        val observable =
            TuiGuangApi.createService(MessageApiInterface::class.java).getTougaoList(
                "v2",
                BaseApplication.sAppId,
                SharedPreferencesTools.getUserInfo("oauth_token"),
                messageTypeId,
                page
            )
        observable.subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

}
