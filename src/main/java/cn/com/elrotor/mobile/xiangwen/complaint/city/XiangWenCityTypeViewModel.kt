package cn.com.elrotor.mobile.xiangwen.complaint.city

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel

/**
 * The cities (市州) of the city chooser.
 */
class XiangWenCityTypeViewModel : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel() = XiangWenCityTypeModel(this)
}
