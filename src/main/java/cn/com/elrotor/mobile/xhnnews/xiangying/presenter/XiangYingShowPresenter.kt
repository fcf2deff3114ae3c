/*
 * Loads pages of values for a class id and sends like requests for single values. loadPage passes
 * the page, classId and lastTime to model.loadList. The page 1 response sets lastTime for later
 * calls. model.extractValues turns each response into values, which go to different view methods
 * depending on the page number. onValueClick sends the like request from a GlobalScope coroutine.
 * On success it raises the count on the main thread and records the like; on error it shows a
 * toast.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.presenter

import android.view.View

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import io.reactivex.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class XiangYingShowPresenter(view: XiangYingShowContract.View) : BasePresenter<XiangYingShowContract.View>(), XiangYingShowContract.Presenter {

    private val model: XiangYingShowMode
    /**
     * Empty until the first page (page 1) succeeds. Later pages then send the lasttime captured
     * from that first response.
     */
    private var lastTime = ""

    init {
        attachView(view)
        model = XiangYingShowMode()
    }

    override fun onValueClick(map: XiangYingShowBean.XYShowDataBean.XYShowValue, view: View, adapter: XYShowRvAdapter) {
        // GlobalScope is not tied to the presenter, so this request is not cancelled by
        // detachView.
        GlobalScope.launch {
            val result = VocRmtApi
                    .createService(XiangYingRmtApiInterface::class.java)
                    .likeItem(map.id, System.currentTimeMillis().toString())
            when (result) {
                is NetworkResponse.Success -> {
                    // The count and the adapter's view are changed only inside this
                    // Main-dispatcher block. For example, support "12" becomes "13"; a value that
                    // is not numeric makes toInt throw.
                    GlobalScope.launch(Dispatchers.Main) {
                        map.support = "${map.support.toInt() + 1}"
                        adapter.updateSupport("${map.support}", view)
                        // Records the liked id through the application instance; a null INSTANCE
                        // makes the !! throw.
                        XiangYingShowMode.setZan(BaseApplication.INSTANCE!!, map.id)
                    }
                }
                is NetworkResponse.ApiError -> {
                    // For an API error the toast shows the response body's text, and for the other
                    // error kinds it shows the exception message.
                    MyToast.show(result.body?.toString())
                }
                is NetworkResponse.NetworkError -> {
                    MyToast.show(result.error?.message)
                }
                is NetworkResponse.UnknownError -> {
                    MyToast.show(result.error?.message)
                }
            }
        }
    }

    override fun loadPage(page: Int, classId: String) {
        model.loadList(page, classId, lastTime, object : BaseCallbackInterface<XiangYingShowBean> {
            override fun onSuccess(value: XiangYingShowBean?) {
                if (page == 1) {
                    // A page 1 response must be non-null, or the !! throws.
                    lastTime = value!!.data.lasttime
                }
                // No scheduler is set, so extraction and the view calls run on the thread that
                // delivered onSuccess.
                Observable.just(value)
                        .map { model.extractValues(it) }
                        .subscribe {
                            // Pages up to 1 go to showMore, plus showEmpty when there are no
                            // values. Later pages go to showFirstPage; 7 values, for example, also
                            // trigger showNoMore.
                            if (page <= 1) {
                                view?.showMore(it)
                                if (it.isEmpty()) {
                                    view?.showEmpty()
                                }
                            } else {
                                view?.showFirstPage(it)
                                // Fewer than a full page means there is nothing more to load
                                if (it.size < 10) {
                                    view?.showNoMore()
                                }
                            }
                        }
            }

            override fun onFailure(cacheAndError: XiangYingShowBean?) {
                // The error flag is always true here, whatever the page.
                view.showError(true, cacheAndError?.message!!)
            }

            override fun onFinish() {
                // Refresh and loading indicators are cleared in onFinish, not in the success or
                // failure branches.
                view?.finishRefresh()
                view?.hideLoading()
            }

        })
    }

    override fun detachView() {
        super.detachView()
        // The model is destroyed after the base detach.
        model.destroy()
    }
}
