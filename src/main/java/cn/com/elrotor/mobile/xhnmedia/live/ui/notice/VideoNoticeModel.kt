/*
 * Fetches one page of upcoming live broadcasts through getPreLives and turns the reply into a list
 * of item view models. loadData builds the query and subscribes with a BaseObserver that reports
 * back to onSuccess or onError. onSuccess forwards the flattened list to the listeners, and
 * onError passes the message to loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.notice

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLivingBean

class VideoNoticeModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private val module_id:String): MvvmBaseModel<VideoLivingBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        val map = mutableMapOf<String, String>()
        // The page sent is the base model's current pageNumber.
        map["page"] = java.lang.String.valueOf(pageNumber)

        // With an empty module_id only page is sent. With "42", the query is page, from=rmt and
        // module_id=42.
        if (!TextUtils.isEmpty(module_id)) {
            map["from"] = "rmt"
            map["module_id"] = module_id
        }
        val call = XhnRmtApi.createService(LiveApiInterface::class.java).getPreLives(map)
        call.subscribe(BaseObserver(this, this))
    }

    override fun onSuccess(t: VideoLivingBean, isFromCache: Boolean) {
        val mData = mutableListOf<BaseViewModel>()
        val data = t.data
        // A null or empty payload still notifies the listeners, with an empty list, so the screen
        // always receives a result.
        if (data != null && data.data.size > 0){
            mData.addAll(t.data.data)
        }
        notifyResultToListeners(t, mData, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
