/*
 * Loads one page of an account's news list from the cloud live API and turns it into list item
 * view models for the listener. loadData builds the query from the base model's pageNumber,
 * accountId and type, and subscribes a BaseObserver that has this model as its observer. Results
 * come back through onSuccess or onError. onSuccess converts the raw items, marks video items, and
 * passes both the raw response and the converted list to notifyResultToListeners.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.list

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
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKePersonalBean
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface

import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

class BenKePersonalListModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val accountId: String,
    private val type: Int
) : MvvmBaseModel<BenKePersonalBean, List<BaseViewModel>>(true, "", null, listener = iBaseModelListener) {

    /**
     * The request carries the current pageNumber, and type is sent as a string, e.g. type 2
     * becomes "2". The result arrives in onSuccess or onError.
     */
    override suspend fun loadData() {
        val map = HashMap<String, String>()
        // The !! throws if the application instance has not been set yet.
        map["appid"] = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
        map["page"] = pageNumber.toString()
        map["account_id"] = accountId
        map["Arttype"] = "" + type
        XhnCloudLiveApi.getService(LiveApiInterface::class.java)
            .getNewsList(map)
            .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onSuccess(response: BenKePersonalBean, isFromCache: Boolean) {
        val baseViewModels = mutableListOf<BaseViewModel>()
        val newsList = News_list.parseNewsList(response.data.data)
        // A null or empty data list skips conversion, so listeners are still notified, with an
        // empty list.
        if (response.data.data != null && response.data.data.size > 0) {
            baseViewModels.addAll(NewsListConverterUtil.convertNewsList(newsList))//新闻列表
            for (model in baseViewModels) {
                if (model is VideoViewModel) {
                    // Every VideoViewModel in the page gets benType 3; other item types are left
                    // as converted.
                    model.benType = 3
                }
            }
        }

        // The cache flag is passed on unchanged, so listeners can tell cached data from a fresh
        // response.
        notifyResultToListeners(response, baseViewModels, isFromCache)
    }

    /**
     * A failure is reported to the listeners with its message.
     */
    override fun onError(exception: ResponseThrowable) {
        loadFail(exception.message)
    }
}
