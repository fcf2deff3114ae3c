/*
 * Loads a channel's news list from the VocRmt API and turns its carousel into at most one banner
 * view model. loadData awaits the response and routes each NetworkResponse case to onSuccess or
 * loadFail. onSuccess builds the model through XhnRmtNewsListConverterUtil and notifies listeners.
 */
package com.evnedor.wxhn.newslist.home.views.banner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class BannerModelForXhnRmt : MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>> {
    companion object {
        private const val prefKeyPrefix = "xhn_rmt_banner_pref_key_"
    }

    private val modelListener: IBaseModelListener<List<BaseViewModel>>
    private val classId: String?
    private val isFirstTab: Boolean

    /**
     * The cache key is the prefix plus mClassId, so a null id gives a key ending in "null".
     */
    constructor(
        iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        mClassId: String?,
        isFirstTab: Boolean
    ) : super(
        false,
        prefKeyPrefix + mClassId,
        null,
        false,
        iBaseModelListener
    ) {
        modelListener = iBaseModelListener
        this.classId = mClassId
        this.isFirstTab = isFirstTab
    }

    override fun onSuccess(value: XhnRmtNewsListBean, isFromCache: Boolean) {
        // The result is 11 only when the appid equals "122" ignoring case and this is the first
        // tab; other tabs of that app get -1.
        val bannerRatio =
            if ("122".equals(
                    BaseApplication.INSTANCE!!.resources.getString(R.string.appid),
                    true
                ) && isFirstTab
            ) 11 else -1
        // Read through safe calls, so a missing data section passes null to the converter.
        val bannerListBean = value?.data?.carousel
        val bannerViewModel =
            XhnRmtNewsListConverterUtil.createBannerModel(
                bannerListBean, classId, bannerRatio
            )
        // Unlike BannerModel, listeners get an empty list instead of null when no banner model is
        // built.
        notifyResultToListeners(
            value,
            if (bannerViewModel != null) listOf<BaseViewModel>(bannerViewModel) else ArrayList(),
            isFromCache
        )
    }

    override suspend fun loadData() {
        if (TextUtils.isEmpty(classId)) {
            return
        }
        val observable = VocRmtApi.createService(NewsListModuleXhnRmtApiInterface::class.java)
            .getNewsList(
                "", classId,
                BaseApplication.sAppId,
                page.toString()
            )
        // getNewsList returns a NetworkResponse directly, so all four outcomes are handled here
        // and Success is reported with isFromCache false.
        when (val response = observable) {
            is NetworkResponse.ApiError -> {
                // ApiError reports the body's text, which is null when there is no body.
                loadFail(response.body?.toString())
            }

            is NetworkResponse.NetworkError -> {
                loadFail(response.error?.message)
            }

            is NetworkResponse.Success -> {
                onSuccess(response.body, false)
            }

            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
