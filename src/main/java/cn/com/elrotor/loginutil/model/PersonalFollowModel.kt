/*
 * Loads one page of the followed list for a given uid from the personal-page API and passes the
 * parsed list to the listener handed to the base model. loadData asks the base class for the
 * current page number, sends the request, and routes each NetworkResponse case either to onSuccess
 * or to showError. onSuccess hands both the raw bean and the list on through
 * notifyResultToListeners.
 */
package cn.com.elrotor.loginutil.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.loginutil.api.XhnPersonalPageApiInterface
import cn.com.elrotor.loginutil.bean.PersonalFollowBeanForRmt
import cn.com.elrotor.loginutil.bean.PersonalFollowData
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

class PersonalFollowModel(
    private val listener2: IBaseModelListener<ArrayList<PersonalFollowData>>,
    private val uid: String
) : MvvmBaseModel<PersonalFollowBeanForRmt, ArrayList<PersonalFollowData>>(true, null, null, listener = listener2) {

    override fun onSuccess(t: PersonalFollowBeanForRmt, isFromCache: Boolean) {
        val follow = t.data
        // When data is null, the safe call yields null, so listeners get a null list rather than
        // an exception; the false flag is passed whatever isFromCache was.
        notifyResultToListeners(t, follow?.list as ArrayList<PersonalFollowData>?, false)
    }

    override suspend fun loadData() {
        // Unless BaseApplication.sIsXinhunan is true, loading ends here with no request and no
        // listener callback, so callers wait with no result or error.
        if (!BaseApplication.sIsXinhunan) {
            return
        }
        val xppai = VocRmtApi.create(XhnPersonalPageApiInterface::class.java)
        // The first request argument is a fixed "0", while the page argument comes from the
        // inherited page counter turned into text, e.g. page 2 is sent as "2".
        val sport = "0"
        val s = page.toString()
        val response = xppai.fetchPersonalFollow(sport, s, uid, BaseApplication.sAppId)
        // Each of the four response kinds is handled, and every failure branch ends in showError
        // with a message that may be null.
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

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
