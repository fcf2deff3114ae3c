package cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo

import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi

/**
 * 我的积分: the signed-in user's points total as last loaded (-1 before a load), refreshed on
 * request; each load posts PointsInfoUpdateEvent.
 */
class PointsInfo private constructor() :
    MvvmBaseModel<PointsInfoResponseData, PointsInfoResponseData>(false, null, null, isAutoLoadCacheAndLoad = false) {

    companion object {
        @Volatile
        private var instance: PointsInfo? = null

        @JvmStatic
        fun getInstance(): PointsInfo = instance ?: synchronized(PointsInfo::class.java) {
            instance ?: PointsInfo().also { instance = it }
        }
    }

    private var points = -1

    fun getPoints(): Int = points

    override fun onSuccess(t: PointsInfoResponseData, isFromCache: Boolean) {
        points = if (t.code == 1 && t.data != null) t.data.points else -1
        RxBus.getInstance().post(PointsInfoUpdateEvent())
    }

    override suspend fun loadData() {
        if (AppInfoManager.isLogin()) {
            TuiGuangApi.createService(UserGrowApiInterface::class.java)
                .getPointsInfo("v2", SharedPreferencesTools.getUserInfo("oauth_token"),
                    BaseApplication.INSTANCE!!.resources.getString(R.string.appid))
                .subscribe(BaseObserver(null, this as MvvmNetworkObserver<PointsInfoResponseData>))
        }
    }

    override fun onError(e: ResponseThrowable) {
        RxBus.getInstance().post(PointsInfoUpdateEvent())
    }
}
