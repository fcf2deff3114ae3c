/*
 * Loads a paged list of witness videos: the signed-in user's own list filtered by status when uid
 * is empty, or another user's list by uid otherwise. BaseApplication.sIsXinhunan picks the
 * backend. loadData builds the request for the current page and subscribes a BaseObserver built
 * from this model. Replies reach onSuccess, which fills videoList, updates videoCount, lastTime
 * and hasMore, then passes the converted view models to the listener. Failures go through onError
 * to loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil

/**
 * Desc 个人主页视频列表
 *
 */
class WitnessPersonalVideoListModelV2(private val listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<WitnessVideoListBean, List<BaseViewModel>>(
        true,
        "witness_personal_video_status_0_page_0_pref",
        null,
        listener = listener
    ) {
    /**
     * Builds up across pages: it is cleared only when a first-page reply arrives, and each reply's
     * list is appended after that.
     */
    val videoList = ArrayList<Witness>()

    /**
     * Sent as the status query parameter only on the own-list path. startLoad replaces it and
     * reloads.
     */
    private var status = "0"
    var videoCount = "0"
        private set
    /**
     * An empty value selects the own-list request in loadData, and any non-empty value selects the
     * per-user request.
     */
    private var uid = ""
    /**
     * Set only from a first-page reply, and left as it was if that reply has no lasttime.
     */
    var lastTime = ""
        private set
    var hasMore = false
        private set

    constructor(listener: IBaseModelListener<List<BaseViewModel>>, status: String) : this(listener) {
        this.status = status
    }

    constructor(listener: IBaseModelListener<List<BaseViewModel>>, status: String, uid: String) : this(listener) {
        this.status = status
        this.uid = uid
    }

    /**
     * The new status is stored before refresh so that the reload's request carries it.
     */
    fun startLoad(status: String) {
        this.status = status
        refresh()
    }

    override fun onSuccess(data: WitnessVideoListBean, isFromCache: Boolean) {
        // The old entries stay in videoList until first-page data actually arrives; later pages
        // keep them and append.
        if (isFirstPage()) {
            data.data?.lasttime?.let {
                lastTime = it
            }
            videoList.clear()
        }
        if (data.data?.list?.isNotEmpty() == true) {
            // The sIsXinhunan build takes total as the count, and other builds take
            // user_video_count.
            if (BaseApplication.sIsXinhunan) {
                videoCount = data.data.total
            } else {
                videoCount = data.data.user_video_count
            }
            // Any non-zero hasmore counts as more pages: 1 or 2 both give true, and only 0 gives
            // false.
            hasMore = if (data.data.hasmore == 0) false else true
            videoList.addAll(data.data.list)
        } else {
            // An empty page still takes user_video_count when the server sends it, even on the
            // sIsXinhunan build. With no data at all, the count resets to "0" and hasMore turns
            // false.
            if (data?.data?.user_video_count != null) {
                videoCount = data.data.user_video_count
                hasMore = if (data.data.hasmore == 0) false else true
            } else {
                videoCount = "0"
                hasMore = false
            }
        }
        notifyResultToListeners(
            data,
            WitnessUtil.toViewModels(data),
            isFromCache
        )
    }

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        // Own-list path: it sends page and status, and no uid.
        if (TextUtils.isEmpty(uid)) {
            val param = ApixhncloudApi.getParams()
            param["page"] = page.toString()
            param["status"] = status
            param["donotneedplus"] = "1"
            if (BaseApplication.sIsXinhunan)
                XhnRmtApi.createService(WitnessApiInterface::class.java).getMyVideoListV4(param)
                    .subscribe(cn.com.elrotor.mobile.network.observerv2.BaseObserver(this, this))
            else
                ApixhncloudApi.createService(WitnessApiInterface::class.java).getMyVideoList(param)
                    .subscribe(cn.com.elrotor.mobile.network.observerv2.BaseObserver(this, this))
        } else {
            // Per-user path: it sends uid instead of status, so the status set by the constructors
            // or startLoad has no effect here.
            val param = ApixhncloudApi.getParams()
            param["uid"] = uid
            param["page"] = page.toString()
            param["donotneedplus"] = "1"
            if (BaseApplication.sIsXinhunan)
                XhnRmtApi.createService(WitnessApiInterface::class.java).getVideoListV4(param)
                    .subscribe(cn.com.elrotor.mobile.network.observerv2.BaseObserver(this, this))
            else
                ApixhncloudApi.createService(WitnessApiInterface::class.java).getVideoList(param)
                    .subscribe(cn.com.elrotor.mobile.network.observerv2.BaseObserver(this, this))
        }
    }

    /**
     * Only the throwable's message is passed on to loadFail.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
