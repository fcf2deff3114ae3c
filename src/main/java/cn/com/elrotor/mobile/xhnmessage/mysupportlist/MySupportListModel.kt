/*
 * Loads one page of support entries from the remote API and turns each one into a SupportViewModel
 * for the list. loadData builds the request from signed parameters and the current page, then
 * passes this model to BaseObserver as its network observer, so the reply arrives in onSuccess or
 * onError. onSuccess keeps the server's order and hands both the raw bean and the built list to
 * notifyResultToListeners.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import cn.com.elrotor.mobile.xhnmessage.api.XhnapiInterface
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel

/**
 * 我点赞的和互动的Model
 */
class MySupportListModel constructor(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel?>>
) : MvvmBaseModel<MySupportListBean, List<BaseViewModel?>>(
    true, null, null, listener = iBaseModelListener
) {

    override fun onSuccess(t: MySupportListBean, isFromCache: Boolean) {
        val data: ArrayList<BaseViewModel?> = arrayListOf()
        // When t.data is null the loop is skipped, and listeners still get a call, with an empty
        // list.
        t.data?.let {
            for (message in it.supports) {
                val item = SupportViewModel()
                item.pic = message.pic
                item.title = message.title
                item.id = message.id
                item.createTime = DateUtil.formatTime(message.time)
                // Sender name and text are joined with a full-width colon, so name "A" and content
                // "hi" show as "A：hi".
                item.content = message.name + "：" + message.content
                item.status = message.status
                item.url = message.url
                data.add(item)
            }
        }
        notifyResultToListeners(t, data, isFromCache)
    }

    override suspend fun loadData() {
        var params = XhnapiApi.getParams(
            "comment"
        )

        // The deviceid, time and hash entries come from the map built by getParams("comment"), and
        // the page number is sent as text.
        var observer = XhnRmtApi.createService(XhnapiInterface::class.java).getSupportList(BaseApplication.sAppId,page.toString(),params["deviceid"],params["time"],params["hash"])

        observer.subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onError(e: ResponseThrowable) {
        // Only the error message reaches loadFail; the ResponseThrowable itself goes no further.
        loadFail(e.message)
    }
}
