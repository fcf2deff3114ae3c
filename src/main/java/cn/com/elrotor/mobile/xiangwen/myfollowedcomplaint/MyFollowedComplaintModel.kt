/*
 * Fetches the complaints the signed-in user follows, one page per load, reusing MyComplaintModel's
 * handling of the answer and changing only the request.
 */
package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintModel

/**
 * The complaints the signed-in user follows (xw/person/myFavQue), as MyComplaintModel lists the
 * user's own.
 */
class MyFollowedComplaintModel(listener: IBaseModelListener<List<BaseViewModel>>) : MyComplaintModel(listener) {
    /**
     * Sends the current page number as text with the stored oauth token; BaseObserver hands the
     * answer back to this model.
     */
    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java)
            .getMyFavoriteQuestions(page.toString(), null, SharedPreferencesTools.getUserInfo("oauth_token"))
            .subscribe(BaseObserver(this, this))
    }
}
