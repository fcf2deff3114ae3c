package cn.com.elrotor.mobile.xhnmedia.witness.utils

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean

/**
 * Turns a page of witness videos into the rows of a grid: each video is its own view model.
 */
object WitnessUtil {
    @JvmStatic
    fun toViewModels(bean: WitnessVideoListBean?): List<BaseViewModel> {
        return ArrayList<BaseViewModel>(bean?.data?.list ?: emptyList())
    }
}
