/*
 * Loads one page of news for the class id mClassId from the Xhnapi comment service and turns the
 * response into News_list rows for the MVVM listener. loadData sends the request and subscribes a
 * BaseObserver that targets this model. onSuccess parses t.data?.value for mClassId and notifies
 * listeners, and onError reports the message through loadFail.
 */
package cn.com.elrotor.mobile.common.commonview.comment.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.commonview.comment.api.XhnapiCommentApiInterface
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnapiApi

class HuatiRelatedNewsModel(
    private val iBaseModelListener: IBaseModelListener<List<News_list>>,
    private val mClassId: String
) : MvvmBaseModel<NewsListBean, List<News_list>>(
    true, null, null, listener = iBaseModelListener
) {

    override fun onSuccess(t: NewsListBean, isFromCache: Boolean) {
        notifyResultToListeners(
            //返回结果data之外的东西
            t,
            //返回结果data
            News_list.parseNewsList(t.data?.value, mClassId,false),
            isFromCache
        )
    }

    override suspend fun loadData() {
        // The deviceid, time and hash values come from XhnapiApi.getParams for the "huatinew" key.
        // They are sent along with mClassId and the current page.
        val paramsHot = XhnapiApi.getParams("huatinew")
        XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                .fetchNewsList(mClassId, page.toString(), paramsHot["deviceid"], paramsHot["time"], paramsHot["hash"])
                ?.subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
