package cn.com.elrotor.mobile.xiangwen.interact

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel

/**
 * The official replies (type 0) or the interaction messages (else) of the signed-in user.
 */
class XiangWenInteractViewModel(private val type: Int) : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel() = XiangWenInteractModel(this, type)
}
