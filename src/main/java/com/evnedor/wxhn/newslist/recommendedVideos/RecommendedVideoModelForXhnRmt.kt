/*
 * Loads a video's lead item and related items through a suspend API call and delivers them as one
 * RecommendedVideoData. loadData sends app id, newsId, mClassId and page, and maps the
 * NetworkResponse cases to onSuccess or loadFail. onSuccess builds the lead model from the first
 * news entry and the children from data.list, giving each model a router.
 */
package com.evnedor.wxhn.newslist.recommendedVideos

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * 模型，加载数据并通知监听者
 */
class RecommendedVideoModelForXhnRmt(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, mNewsId: String, private val mClassId: String) : MvvmBaseModel<XhnRmtNewsListBean?, List<BaseViewModel>>(true, null, null, false, iBaseModelListener) {
    @Override
    override fun onSuccess(t: XhnRmtNewsListBean?, isFromCache: Boolean) {

        var data = RecommendedVideoData()
        if (t != null) {
            // Only the first news entry is used, so a null or empty news list leaves newsItem,
            // model and content unset.
            val lead = t.data?.news?.firstOrNull()
            if (t.data != null) {
                if (lead != null) {
                    data.newsItem = lead;
                    data.model = XhnRmtNewsListConverterUtil.createNewsModel(
                        lead,
                        newsId
                    );
                    // The router is set only when createNewsModel returned a model.
                    data.model?.router = XhnRmtNewsListConverterUtil.getRouter(
                        lead
                    );
                    data.content = t.data?.content;
                }
            }
        }

        // A null response, data or list gives an empty children list, not null.
        var newChildren = mutableListOf<BaseViewModel?>()
        if (t != null) {
            // This local data shadows the RecommendedVideoData, and the outer one is what receives
            // the children.
            val data = t.data
            if (data != null) {
                val children = data.list
                if (children != null) {
                    for (item in children) {
                        val model = XhnRmtNewsListConverterUtil.createNewsModel(
                            item, newsId
                        );
                        model?.router = XhnRmtNewsListConverterUtil.getRouter(item);
                        // Items without a model are dropped, so five list items with one null
                        // model yield four children.
                        if (model != null) {
                            newChildren.add(model)
                        }
                    }
                }
            }
        }
        data.children = newChildren
        notifyResultToListeners(t, mutableListOf(data), isFromCache)
    }

    override suspend fun loadData() {
        val api: NewsListModuleXhnRmtApiInterface = VocRmtApi.createService(
            NewsListModuleXhnRmtApiInterface::class.java
        )

        when (val data: NetworkResponse<XhnRmtNewsListBean> =
            api.getVideoNewsList(BaseApplication.sAppId, newsId, mClassId, page.toString())) {
            is NetworkResponse.ApiError -> loadFail(data.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(data.error?.message)
            is NetworkResponse.Success -> onSuccess(data.body, false)
            is NetworkResponse.UnknownError -> loadFail(data.error?.message)
        }

    }



    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * newsId is used both in the request and when building every model.
     */
    private var newsId: String = mNewsId

    private var lastTime = ""
}
