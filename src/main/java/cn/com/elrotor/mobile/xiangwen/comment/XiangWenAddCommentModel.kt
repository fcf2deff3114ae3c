/*
 * Posts one comment to either the question or the news comment endpoint and reports the outcome to
 * one listener as text. The caller passes the text to setContent, which stores it and asks the
 * base model to refresh. loadData then picks the endpoint from type and sends id, the stored text
 * and the saved login token. Success is reported as the response message and failure as an error
 * message.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenAddCommentBean
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface

@SuppressLint("CheckResult")
class XiangWenAddCommentModel(private val iBaseModelListener: IBaseModelListener<String>, private val id: String, private val type: String) : MvvmBaseModel<XiangWenAddCommentBean, String>(false, "", null, listener = iBaseModelListener, isAutoLoadCacheAndLoad = false) {
    private var content: String? = null
    fun setContent(content: String?) {
        this.content = content

        // content is assigned first because loadData reads this field when it builds the request.
        refresh()
    }
    /**
     * Listeners get the response's message string, not the bean itself.
     */
    override fun onSuccess(t: XiangWenAddCommentBean, isFromCache: Boolean) {
        notifyResultToListeners(t, t.message, isFromCache)
    }

    override suspend fun loadData() {
        // Only "0" selects the question endpoint; any other type, including an empty one, posts to
        // news.
        if ("0" == type){
            TsApi.createService(XiangWenApiInterface::class.java)
                    .addQuestionComment(id, content, SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(BaseObserver(this, this))
        }else{
            TsApi.createService(XiangWenApiInterface::class.java)
                    .addNewsComment(id, content, SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(BaseObserver(this, this))
        }

    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }

}
