/*
 * Loads one page of system messages and maps each one to a SYSMessageViewModel, in the order the
 * server sends them. While mapping, it compares each message time with the last one saved in
 * SharedPreferencesTools, and moves that saved marker forward so other screens can refresh their
 * unread dot through RxBus. The request is signed with the stored oauth_token and the current
 * page. Results and errors reach onSuccess and onError because the model passes itself to
 * BaseObserver.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.xhnmessage.api.MessageApiInterface
import cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel

/**
 *@描述 消息列表SYSMessage
 */
class SYSMessageListModel constructor(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel?>>
) : MvvmBaseModel<SYSMessageListBean, List<BaseViewModel?>>(
    true, null, null, listener = iBaseModelListener
) {

    override fun onSuccess(t: SYSMessageListBean, isFromCache: Boolean) {
        var messageViewModels: ArrayList<BaseViewModel?> = arrayListOf()
        t.data?.let {
            for (message in it) {
                var item = SYSMessageViewModel()
                item.messageId = message.messageId
                item.messageTypeId = message.messageTypeId
                item.tagTypeId = message.tagTypeId
                // The marker only moves forward, so the number of refresh events depends on the
                // order. With a saved value of 50 and times 300, 200, 100, only the first message
                // posts. With 100, 200, 300, all three post. This check also runs for cached
                // results.
                if (SharedPreferencesTools.getLastSysMessageTime() < message.createTime) {
                    SharedPreferencesTools.setLastSysMessageTime(message.createTime)
                    //更新红点
                    RxBus.getInstance().post(MessageRefreshEvent())
                }
                // The raw createTime is what gets compared and saved above. Only the displayed
                // value is divided by 1000 before formatting.
                item.createTime = DateUtil.formatTimestamp(message.createTime / 1000)
                item.appParam = message.appParam
                item.flag = message.flag
                item.messageContent = message.messageContent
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
        // All request arguments are fixed strings except the stored oauth_token and the page
        // number.
        val observable = TuiGuangApi.createService(MessageApiInterface::class.java)
            .getSysMessageList(
                "v2",
                BaseApplication.sAppId,
                SharedPreferencesTools.getUserInfo("oauth_token"),
                "5",
                page
            )
        observable.subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

}
