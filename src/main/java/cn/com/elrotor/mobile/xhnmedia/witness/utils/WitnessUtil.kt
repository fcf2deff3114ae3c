package cn.com.elrotor.mobile.xhnmedia.witness.utils

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean

/**
 * 目击者 list helpers.
 */
object WitnessUtil {

    /** A page's videos as the rows of a grid (each video is its own row model). */
    @JvmStatic
    fun convertToViewModels(bean: WitnessVideoListBean?): List<BaseViewModel> {
        return ArrayList<BaseViewModel>(bean?.data?.list ?: emptyList())
    }
}
