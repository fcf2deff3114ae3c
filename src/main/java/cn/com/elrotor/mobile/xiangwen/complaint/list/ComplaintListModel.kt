/*
 * Loads one page of complaints for a list screen and turns the response into row view models. The
 * constructor's type fixes which of five endpoints loadData calls. areaId, realmId and isReply are
 * filter fields that are read at request time, so the setters change what the next request sends.
 * The page number comes from the base MvvmBaseModel. A response goes through onSuccess, which
 * converts it and passes the rows to notifyResultToListeners; a failure goes through onError to
 * loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

class ComplaintListModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
                         private var type: Int, private var areaId: String, private var realmId: String) :
        MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    private val listener25 = iBaseModelListener
    private var isReply = ""

    /**
     * Stores the numeric id as text, so 430100 becomes "430100", then calls the base refresh().
     * The next loadData sends the new value as the area filter for TYPE_ALL and TYPE_CITY.
     */
    fun setAreaId(areaId: Int) {
        this.areaId = "" + areaId
        refresh()
    }

    fun setRealmId(realmId: Int) {
        this.realmId = "" + realmId
        refresh()
    }

    /**
     * Unlike the other two setters, this does not call refresh(), so the reply filter only reaches
     * the server on the next load started elsewhere.
     */
    fun setIsReply(isReply: String) {
        this.isReply = isReply
    }


    /**
     * A null data or complaints field, or an empty list, still reaches notifyResultToListeners
     * with an empty row list, so a successful response is always reported.
     */
    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {

        var temp = mutableListOf<BaseViewModel>()
        t.data?.complaints?.let { list ->
            if (list.size > 0) {
                for (complaint in list) {
                    temp.add(CommonViewModelConvertUtils.convertToViewModel(complaint))
                }
            }
        }
        notifyResultToListeners(t, temp, isFromCache)
    }

    /**
     * Each request sends the current page as a string and the stored oauth_token. Only the
     * TYPE_ALL and TYPE_CITY endpoints also take the area, realm and reply filters. A type that
     * matches none of the five constants issues no request, so no callback follows.
     */
    override suspend fun loadData() {
        if (type == XiangWenComplaintListActivity.TYPE_ALL)
            TsApi.createService(XiangWenApiInterface::class.java)
                    .listQuestions(page.toString(),
                            areaId,//地区编号
                            realmId,//问题类型
                            isReply,
                            SharedPreferencesTools.getUserInfo("oauth_token")
                    ).subscribe(BaseObserver(this, this))
        else if (type == XiangWenComplaintListActivity.TYPE_CITY)
            TsApi.createService(XiangWenApiInterface::class.java)
                    .listAreaQuestions(page.toString(),
                            areaId,
                            realmId,
                            isReply,
                            SharedPreferencesTools.getUserInfo("oauth_token")
                    ).subscribe(BaseObserver(this, this))
        else if (type == XiangWenComplaintListActivity.TYPE_SELECTED)
            TsApi.createService(XiangWenApiInterface::class.java)
                    .getPushList(page.toString(), SharedPreferencesTools.getUserInfo("oauth_token")
                    ).subscribe(BaseObserver(this, this))
        else if (type == XiangWenComplaintListActivity.TYPE_DEPARTMENT_REPLY)
            TsApi.createService(XiangWenApiInterface::class.java)
                    .getReplyList(page.toString(), SharedPreferencesTools.getUserInfo("oauth_token")
                    ).subscribe(BaseObserver(this, this))
        else if (type == XiangWenComplaintListActivity.TYPE_COMPLAINT)
            TsApi.createService(XiangWenApiInterface::class.java)
                    .getSpecialItems(page.toString(), SharedPreferencesTools.getUserInfo("oauth_token")
                    ).subscribe(BaseObserver(this, this))

    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
