/*
 * Loads a home package from XiangYingModel and shows its list items and heads in the view. The
 * constructor attaches the view and creates the model; loadData asks the model for a package and
 * handles the success and failure callbacks. On success the package is cached and applied on an io
 * thread, and the view is refreshed on the main thread. On failure the returned package is merged
 * and applied, and the view shows an error whose flag depends on whether any items remain.
 * getItems and getHeads return the model's own lists, so the view reads what the model updates.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.presenter

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * CheckResult is suppressed because the Disposables returned by both subscribe calls are dropped.
 */
@SuppressLint("CheckResult")
class XiangYingPresenter(view: XiangYingContract.View) : BasePresenter<XiangYingContract.View>(), XiangYingContract.Presenter {

    /**
     * Holds the item and head lists that getItems and getHeads hand out by reference.
     */
    private val model: XiangYingModel

    init {
        // The view is attached before the model exists, so the view is available once construction
        // ends.
        attachView(view)
        model = XiangYingModel()
    }

    override fun onItemClick(position: Int) {
        // position must be a valid index into model.listData, or this throws
        // IndexOutOfBoundsException.
        var bean = model.listData[position]
        view.bindRouter(bean.getRouter())

        // A null title makes the !! throw before the event is sent, after bindRouter has already
        // run.
        Monitor.getInstance().onEvent("xiangying_bigpicture", HashMap<String, String>().apply {
            put("xiangying_title", bean.getTitle()!!)
        })
    }

    override fun detachView() {
        super.detachView()
        // The model is destroyed only after the base detach has run.
        model.destroy()
    }

    override fun loadData() {
        model.fetchPackage(object : BaseCallbackInterface<XiangYingPackage> {
            override fun onSuccess(data: XiangYingPackage) {
                // Observable.just emits straight away, so observeOn(io) moves the doOnNext work
                // off the caller's thread, and the next observeOn returns to main for the view
                // calls.
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .doOnNext {
                            // The data is cached before the model applies it.
                            model.saveCache(data)
                            model.updatePackage(data)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { t ->
                            view?.showLoading2()
                            // The ?. calls skip the view when it is null.
                            view?.notifyDataChanged()
                            view?.showEmpty()
                        }
            }

            override fun onFailure(cacheAndError: XiangYingPackage) {
                Observable.just(cacheAndError)
                        .map {
                            // The merged package replaces the emitted value; because of
                            // subscribeOn(io), the merge also runs on an io thread.
                            model.mergePackage(it)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext {
                            model.updatePackage(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // With cached items the list stays visible and the error is shown without replacing it
                            if (model.listData.isNotEmpty()) {
                                view?.showLoading2()
                                view?.notifyDataChanged()
                                view?.showEmpty()
                                view?.showError(false, cacheAndError.message!!)
                            } else {
                                view?.showError(true, cacheAndError.message!!)
                            }
                        }
            }

            override fun onFinish() {
                view?.finishRefresh()
                view?.hideLoading()
            }

        })
    }

    /**
     * The same list the model updates, not a snapshot.
     */
    override fun getItems(): ArrayList<XY_home_item> {
        return model.listData
    }

    override fun getHeads(): ArrayList<XY_home_head> {
        return model.headData
    }


}
