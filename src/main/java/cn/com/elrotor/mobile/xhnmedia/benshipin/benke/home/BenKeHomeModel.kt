/*
 * Loads one page of recommendations and turns it into list-row view models for a listener.
 * loadData sends the page number and app id, and subscribes a BaseObserver that sends the reply
 * back to this same object. A good reply goes to onSuccess and an error goes to onError. onSuccess
 * puts the media_rec group first, on the first page only, then the converted news rows, and passes
 * the whole list to notifyResultToListeners. onError reports the failure through loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.home

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.XhnCloudLiveApi
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKeHomeBean
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKeRec
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

class BenKeHomeModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<BenKeHomeBean, List<BaseViewModel>>(
        true,
        "",
        null,
        listener = iBaseModelListener
    ) {
    override suspend fun loadData() {
        val params: MutableMap<String, String> = HashMap()
        // pageNumber is kept by MvvmBaseModel, so this one method serves the first page and every
        // later page.
        params["page"] = pageNumber.toString()
        params["appid"] = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
        // Passing this as the observer is what routes the reply to onSuccess or onError below.
        XhnCloudLiveApi.getService(LiveApiInterface::class.java).getRecommend(params).subscribe(
            BaseObserver(this, this as MvvmNetworkObserver<Any?>)
        )
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onSuccess(
        returnT: BenKeHomeBean,
        isFromCache: Boolean
    ) {
        val viewModelList = mutableListOf<BaseViewModel>()
        // Example: on the first page with three media_rec items, the list starts with one BenKeRec
        // row that holds all three. On later pages, or when media_rec is null or empty, no such
        // row is added.
        if (isFirstPage() && returnT.data.media_rec != null && returnT.data.media_rec.size > 0) {
            //对于首页，添加 media_rec 数据
            viewModelList.add(BenKeRec(returnT.data.media_rec))
        }
        if (returnT.data.data != null && returnT.data.data.size > 0) {
            val newsListBeanToRoomConverters =
                News_list.parseNewsList(returnT.data.data);
            for (news_list in newsListBeanToRoomConverters) {
                // Items for which convertNewsItem returns null are dropped, so there can be fewer
                // rows than news items.
                NewsListConverterUtil.convertNewsItem(
                        news_list,
                        "-1"
                    )?.let { viewModelList.add(it) }
            }
            // This loop runs only when news items came back. It walks the whole list, but only
            // VideoViewModel rows get benType 4.
            for (model in viewModelList) {
                if (model is VideoViewModel) {
                    model.benType = 4
                }
            }
        }
        // This call is reached even when both parts are empty, so the listener still gets a list
        // for the page.
        notifyResultToListeners(returnT, viewModelList, isFromCache);

    }
}
