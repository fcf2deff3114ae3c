package cn.com.elrotor.mobile.xhnmedia.witness.detail.zan

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools

/**
 * A like of a 目击者 video: kept on this device (the video then shows as liked) and sent once
 * through WitnessZanModel.
 */
object WitnessZanUtil {

    @JvmStatic
    fun addZan(witnessId: String?) {
        SharedPreferencesTools.setWitnessZan(witnessId)
        WitnessZanModel(object : IBaseModelListener<BaseBean> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: BaseBean?, vararg pageResult: PagingResult) {}

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {}
        }).setNewsId(witnessId)
    }
}
