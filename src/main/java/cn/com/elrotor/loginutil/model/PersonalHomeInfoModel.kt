/*
 * Fetches the profile data for one uid from the personal-page API and delivers it to the listener
 * given at construction. loadData sends the request only when BaseApplication.sIsXinhunan holds,
 * then maps each NetworkResponse kind to onSuccess or showError.
 */
package cn.com.elrotor.loginutil.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.loginutil.api.XhnPersonalPageApiInterface
import cn.com.elrotor.loginutil.bean.PersonalData
import cn.com.elrotor.loginutil.bean.PersonalPageBeanForRmt
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

class PersonalHomeInfoModel(
    private val listener3: IBaseModelListener<PersonalData>,
    private val uid: String,
) :
    MvvmBaseModel<PersonalPageBeanForRmt, PersonalData>(true, null, null, listener = listener3) {

    override fun onSuccess(t: PersonalPageBeanForRmt, isFromCache: Boolean) {
        // Calls the listener directly with t.data instead of going through the base notification
        // path, so only this one listener learns of the result.
        listener3.onLoadFinish(this, t.data)
    }

    override suspend fun loadData() {
        if (!BaseApplication.sIsXinhunan) {
            return
        }
        val xppai = VocRmtApi.create(XhnPersonalPageApiInterface::class.java)
        // The uid goes with BaseApplication.sAppId, so the same uid can give different data for
        // different app ids.
        val response = xppai.getUserData(uid, BaseApplication.sAppId)
        when (response) {
            is NetworkResponse.ApiError -> {
                showError(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                showError(response.error?.message)
            }
            is NetworkResponse.Success -> {
                onSuccess(response.body, false)
            }
            is NetworkResponse.UnknownError -> showError(response.error?.message)
        }
    }

    /**
     * Failures reported by the base class end in the same showError path as failed network
     * responses.
     */
    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
