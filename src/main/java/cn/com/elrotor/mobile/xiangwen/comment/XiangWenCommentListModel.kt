/*
 * Loads one page of comments for a question or a news item and hands them to a listener as a list
 * of view models. loadData sends the current page number, the id, the saved login token and a
 * fresh timestamp to the endpoint chosen by type. onSuccess turns the response into a flat list,
 * and errors are passed to showError.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentBean
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface

@SuppressLint("CheckResult")
class XiangWenCommentListModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private val id: String, private val type: String) :
    MvvmBaseModel<XiangWenCommentBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    override fun onSuccess(t: XiangWenCommentBean, isFromCache: Boolean) {
        val list = arrayListOf<BaseViewModel>()
        // A null data, a null list or an empty list all leave the list empty, so a page with 0
        // items still notifies listeners with an empty list.
        if (t.data?.list != null && t.data?.list?.size ?: 0 > 0)
            list.addAll(t.data?.list ?: mutableListOf())

        notifyResultToListeners(t, list, isFromCache)
    }

    override suspend fun loadData() {
        // The timestamp is taken per request, so each page fetch sends a different value in
        // milliseconds.
        val timeStamp: String = System.currentTimeMillis().toString()

        // "0" requests question comments and any other type requests news comments, the same rule
        // the add model uses.
        if ("0" == type){
            TsApi.createService(XiangWenApiInterface::class.java)
                    .getQuestionComments(page.toString(),
                            id,
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        timeStamp)
                    .subscribe(BaseObserver(this, this))
        }else{
            TsApi.createService(XiangWenApiInterface::class.java)
                    .getNewsComments(page.toString(),
                            id,
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        timeStamp)
                    .subscribe(BaseObserver(this, this))
        }

    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
