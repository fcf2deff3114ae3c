/*
 * Declares an MVP contract for a screen of heads and items. The View shows loading, empty and
 * error states. The Presenter exposes the head and item lists and triggers loading and item
 * clicks. The Model fetches, merges, updates and caches a XiangYingPackage.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying

import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import java.util.ArrayList

class XiangYingContract {

    interface View : BaseViewInterface {
        fun bindRouter(router: BaseRouter)
        fun showLoading2()
        fun hideLoading()
        fun showEmpty()
        /**
         * errorStr may be null, so implementations must handle a missing message.
         */
        fun showError(showErrorView: Boolean, errorStr: String?)
        /** The items changed (showLoading2 already shows them on this screen). */
        fun notifyDataChanged() {}
        /** A refresh ended (hideLoading ends it on this screen). */
        fun finishRefresh() {}
    }

    interface Presenter : BasePresenterInterface<View> {
        /**
         * The return type is the mutable ArrayList, so callers can add or remove entries in
         * whatever list the implementation returns.
         */
        fun getHeads(): ArrayList<XY_home_head>
        fun getItems(): ArrayList<XY_home_item>
        fun loadData()
        fun onItemClick(position: Int)
    }

    interface Model {
        fun fetchPackage(callbackInterface: BaseCallbackInterface<XiangYingPackage>)
        fun updatePackage(data: XiangYingPackage)
        /**
         * The return type is nullable, so callers must handle the case where no cached package is
         * available.
         */
        fun getCachedPackage(): XiangYingPackage?
        fun mergePackage(data: XiangYingPackage): XiangYingPackage
        fun saveCache(data: XiangYingPackage)
    }

}
