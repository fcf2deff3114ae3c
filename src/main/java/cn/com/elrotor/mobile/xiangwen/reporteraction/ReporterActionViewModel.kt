/*
 * Feeds the reporters' action list from a ComplaintBriefModel, which reports its pages back to
 * this view model as its listener.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.xiangwen.complaintbrief.ComplaintBriefModel

/**
 * The reporters' actions, page by page.
 */
class ReporterActionViewModel : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel() = ComplaintBriefModel(this)
}
