package cn.com.elrotor.mobile.xiangwen.message

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel

/**
 * The tags of the signed-in user's 湘问 messages, with their unread counts.
 */
class XiangWenMyMessageViewModel : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel() = XiangWenMessageListModel(this)
}
