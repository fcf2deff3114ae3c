package com.evnedor.wxhn.newslist.home.views.banner.models

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface

/**
 * The banners of category [cateId] (BannerModel) for a callback: onSuccess gets the list of view
 * models (one BannerViewModel), onFailure the error; onFinish follows either.
 */
class NewsBannerModel(cateId: String, private val callback: BaseCallbackInterface<Any>) :
    IBaseModelListener<List<BaseViewModel>> {
    private val bannerModel = BannerModel(this, cateId, null)

    fun loadData() {
        bannerModel.refresh()
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult) {
        data?.let { callback.onSuccess(it) }
        callback.onFinish()
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {
        callback.onFailure(errorBean ?: BaseBean())
        callback.onFinish()
    }
}
