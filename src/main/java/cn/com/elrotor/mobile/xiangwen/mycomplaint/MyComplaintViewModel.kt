package cn.com.elrotor.mobile.xiangwen.mycomplaint

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint.MyFollowedComplaintModel

/**
 * The signed-in user's complaints, or (followed) the complaints the user follows.
 */
class MyComplaintViewModel(private val followed: Boolean) : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel() = if (followed) MyFollowedComplaintModel(this) else MyComplaintModel(this)
}
