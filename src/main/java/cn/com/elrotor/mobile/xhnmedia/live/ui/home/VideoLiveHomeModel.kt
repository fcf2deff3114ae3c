/*
 * Loads pages of the live list and turns each reply into list rows. loadData sends the page
 * number, with the module id when one is set, through a BaseObserver tied to this model. onSuccess
 * builds the rows and passes them with the raw reply to notifyResultToListeners, while onError
 * shows the error message.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLiveHomeBean
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel

class VideoLiveHomeModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val moduleId: String
) :
    MvvmBaseModel<VideoLiveHomeBean, List<BaseViewModel>>(
        true, "", null, listener = iBaseModelListener
    ) {
    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }

    override fun onSuccess(
        t: VideoLiveHomeBean,
        isFromCache: Boolean,
    ) {
        val result = mutableListOf<BaseViewModel>()
        // Notice and live blocks are built only for the first page; later pages carry only review
        // items.
        if (isFirstPage()) {
            t.data.pre?.data?.let {
                // An empty or missing pre list adds no notice row rather than an empty block.
                if (it.isNotEmpty()) {
                    val liveNoticeListViewModel = LiveNoticeViewModel().apply {
                        dataList.clear()
                        total = t.data.pre.total
                        dataList.addAll(it)
                        // module_id is copied only when set, so an empty id leaves the model's own
                        // value.
                        if (!TextUtils.isEmpty(moduleId)) {
                            this.module_id = moduleId
                        }
                    }
                    result.add(liveNoticeListViewModel)
                }
            }

            t.data.ing?.data?.let {
                if (it.isNotEmpty()) {
                    val liveNoticeListViewModel = LiveViewModel().apply {
                        dataList.clear()
                        total = t.data.ing.total
                        dataList.addAll(it)
                        if (!TextUtils.isEmpty(moduleId)) {
                            this.module_id = moduleId
                        }
                    }
                    result.add(liveNoticeListViewModel)
                }
            }
        }

        t.data.off?.data?.let {
            if (it.isNotEmpty()) {
                // Example: a first page with 2 notices, no live items and 3 review items yields
                // the notice block, the review head, then the 3 review items, 5 rows; page two
                // with 3 review items yields just those 3.
                if (isFirstPage()) {
                    val liveNoticeListViewModel = LiveReviewHeadModel().apply {
                        // The head model holds the same review items that are also added as
                        // separate rows below.
                        dataList.addAll(t.data.off.data)
                    }
                    result.add(liveNoticeListViewModel)
                }
                result.addAll(t.data.off.data)
            }
        }
        notifyResultToListeners(t, result, isFromCache)
    }

    override suspend fun loadData() {
        val params = HashMap<String, String>()
        params["page"] = pageNumber.toString()
        // Without a module id neither from nor module_id is sent, only the page.
        if (!TextUtils.isEmpty(moduleId)) {
            params["from"] = "rmt"
            params["module_id"] = moduleId
        }
        XhnRmtApi.createService(LiveApiInterface::class.java).getLiveLists(params).subscribe(
            BaseObserver(this, this as MvvmNetworkObserver<Any?>)
        )
    }
}
