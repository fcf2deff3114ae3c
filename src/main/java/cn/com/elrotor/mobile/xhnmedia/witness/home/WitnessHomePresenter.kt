/*
 * Fetches the category list once per call and hands it to the view on the main thread. The v4 or
 * plain endpoint is chosen by an application flag. A list is shown only when it is usable;
 * anything else becomes an error carrying the server's or the exception's message.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The 目击者 page: loads the witness categories (WitnessApi.getCategories) for its strip.
 */
class WitnessHomePresenter : BasePresenter<WitnessHomePresenter.IWitnessHomeView>() {

    interface IWitnessHomeView : BaseViewInterface {
        fun showCategories(categories: List<ChannelListBean.Channel>)
        fun onCategoriesError(error: String?)
    }

    companion object {
        /** "0": newest first; "1": most liked first. */
        const val DEFAULT_ORDER = "0"
    }

    /**
     * Both endpoints report to the same observer, so the view cannot tell which one answered.
     */
    fun loadCategories() {
        val observer = object : Observer<ChannelListBean> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(bean: ChannelListBean) {
                // view is read when the answer runs on the main thread, so a view detached by then
                // gets nothing.
                AndroidSchedulers.mainThread().scheduleDirect {
                    // Success needs statecode 1 and a non-empty list; an empty list is reported as
                    // an error with the server's message.
                    if (bean.statecode == 1 && !bean.data.isNullOrEmpty()) {
                        view?.showCategories(bean.data)
                    } else {
                        view?.onCategoriesError(bean.message)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // e.message can be null, so onCategoriesError accepts a null message.
                AndroidSchedulers.mainThread().scheduleDirect { view?.onCategoriesError(e.message) }
            }

            override fun onComplete() {
            }
        }
        if (BaseApplication.sIsXinhunan) {
            WitnessApi.getCategoriesV4(observer)
        } else {
            WitnessApi.getCategories(observer)
        }
    }
}
