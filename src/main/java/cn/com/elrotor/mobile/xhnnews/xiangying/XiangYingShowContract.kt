/*
 * Declares the MVP contract for a paged list of XYShowValue entries. The Presenter's loadPage
 * requests one page for a class id. The Model loads the raw XiangYingShowBean and extracts its
 * value list. The View receives the result through showFirstPage or showMore, and uses showNoMore,
 * showEmpty and showError for the remaining outcomes.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean

class XiangYingShowContract {

    interface View : BaseViewInterface {
        fun showNoMore()
        fun showEmpty()
        fun showError(showErrorView: Boolean, errorStr: String?)
        /** A refresh ended (hideLoading ends it on this screen). */
        fun finishRefresh() {}
        fun hideLoading()
        fun showFirstPage(data: List<XiangYingShowBean.XYShowDataBean.XYShowValue>)
        fun showMore(data: List<XiangYingShowBean.XYShowDataBean.XYShowValue>)
    }

    interface Presenter : BasePresenterInterface<View> {
        fun loadPage(page: Int, classId: String)
        /**
         * android.view.View is fully qualified because this contract declares its own View
         * interface, which would otherwise shadow the Android type.
         */
        fun onValueClick(
            map: XiangYingShowBean.XYShowDataBean.XYShowValue,
            view: android.view.View,
            adapter: XYShowRvAdapter
        )
    }

    interface Model {
        fun loadList(page: Int, classId: String,lastTime:String, callbackInterface: BaseCallbackInterface<XiangYingShowBean>)
        fun extractValues(data: XiangYingShowBean): MutableList<XiangYingShowBean.XYShowDataBean.XYShowValue>
    }

}
