/*
 * Runs a news-list view model for a recommend-class feed and keeps the bottom-bar news button in
 * step with it through RxBus events. createModel builds two sources: a BannerModelForXhnRmt that
 * reports to the inner listener, and an AiRefreshModel that reports to this class. Banner results
 * are kept in otherModels and placed above the head views at the top of the list. After each
 * AiRefreshModel load, the item count is stored and the button state is posted. About 1200 ms
 * later, the dids of the visible items are saved as read.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.utils.AiRefreshReadDidUtil
import com.evnedor.wxhn.newslist.home.utils.HeadViewAndFuncMenuViewAndCityViewUtil
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModelForXhnRmt
import com.evnedor.wxhn.newslist.home.views.titlelableview.TitleLabelViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComposeAiRefreshNewsListComposableModel(
    savedStateHandle: SavedStateHandle?
) : BaseNewsListViewModel(savedStateHandle)  {
    /**
     * Assigned only in createModel; onRefresh dereferences it with !!, so createModel must run
     * before any refresh.
     */
    private var bannerModel: BannerModelForXhnRmt? = null
    /**
     * Starts at 0 and stays there until the first onLoadFinish sets it from
     * NewsListConverterUtil.getNewsCount; getDataCount returns it.
     */
    var count = 0
    override fun getDataCount(): Int {
        return count
    }
    @Subscribe
    override fun onNewsButtonRefreshEvent(event: MainActivityBottomItemNewsButtonRefreshEvent?) {
        // A tap on the bottom button is handled only while this list is resumed and its classId is
        // a recommend class.
        if (status.value === ComposableStatus.ON_RESUMED) {
            if (WelcomeInstance.getInstance().isRecommendClass(params!!.classId)) {
                scrollToItem(0)
                // 判断是否加载完全
                if (canLoadMore()) {
                    Toast.makeText(ComposeBaseApplication.application, R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show()
                    RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(true))
                } else {
                    refresh()
                }
            }
        }
    }

    override fun onResumed() {
        super.onResumed()
        // Each resume records the dids that are on screen at that moment.
        loadData()
        if (params != null) {
            if (status.value == ComposableStatus.ON_RESUMED && params!!.isMainTab) {
                RxBus.getInstance().post(
                    MainActivityBottomItemNewsButtonUpdateEvent(
                        refreshButtonVisible = true,
                        redDotVisible = hasListData(),
                        eventFrom = "ComposeAiRefreshNewsList"
                    )
                )
            }
        }
    }

    /**
     * Holds the latest non-empty banner result; it is replaced as a whole on each load and emptied
     * on a null or empty result.
     */
    var otherModels: ArrayList<BaseViewModel> = ArrayList()
    var listener: IBaseModelListener<List<BaseViewModel>> =
        object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(
                model: MvvmBaseModel<*, *>?,
                data: List<BaseViewModel>?,
                vararg pageResult: PagingResult
            ) {
                // A null or empty banner result removes the old top block from the list and leaves
                // otherModels empty.
                if (data != null && data!!.isNotEmpty()) {
                    otherModels.clear()
                    otherModels.addAll(data);
                    addOtherModelsDataAfterWholeListCleared()
                } else {
                    clearOtherModelsData()
                    otherModels.clear()
                }
            }

            override fun onLoadFail(
                model: MvvmBaseModel<*, *>?,
                erroeBean: BaseBean?,
                vararg pageResult: PagingResult
            ) {
                // A null error bean is passed on as an empty message.
                handleApiError(erroeBean?.message ?: "")
            }
        }

    override fun getSpanCount(): Int {
        return 1;
    }

    /**
     * The top block keeps this order: banner results first, then the head views built from params.
     * For example, 1 banner item and 2 head views give 3 items at the top.
     */
    override fun addOtherModelsDataAfterWholeListCleared() {
        var allOther = ArrayList<BaseViewModel>()
        // 首先要把banner加进去
        allOther.addAll(otherModels)
        // 再把HeadView和FuncMenu加进去
        allOther.addAll(HeadViewAndFuncMenuViewAndCityViewUtil.getHeadViewModels(params))
        addOtherModelsDataToTop(allOther)
    }

    /**
     * Adds each visible index whose did is non-empty, then saves the list with the isVideoList
     * flag. params must be non-null here.
     */
    override fun loadData() {
        // 上报当前可见条目的did
        var didList: ArrayList<String> = ArrayList()

        visibleItemIndices.forEach { index ->
            if (!TextUtils.isEmpty(getDidForAiRefreshAt(index))) {
                didList.add(getDidForAiRefreshAt(index))
            }
        }
        AiRefreshReadDidUtil.saveReadDids(
            didList, true, params!!.isVideoList
        )
    }

    /**
     * Results from the banner model go to the inner listener, while AiRefreshModel results come
     * back to this class's onLoadFinish and onLoadFail.
     */
    override fun createModel(): AiRefreshModel {

        this.bannerModel = BannerModelForXhnRmt(
            listener, params!!.bannerUrl, false
        )
        return AiRefreshModel(
            this as IBaseModelListener<List<BaseViewModel>>, params!!.classId, params!!.isVideoList,viewModelScope
        )
    }

    /**
     * Returns "" when the index is out of range or the router or its did is null. For example,
     * index -1 or an index equal to the list size both give "", which loadData filters out with
     * TextUtils.isEmpty.
     */
    fun getDidForAiRefreshAt(i: Int): String {
        return if (i >= 0 && i < displayList!!.size && (displayList!!.get(i) as BaseViewModel).router != null && (displayList!!.get(
                i) as BaseViewModel).router.didForAiRefresh != null
        ) {
            (displayList!!.get(i) as BaseViewModel).router.didForAiRefresh
        } else ""
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        erroeBean: BaseBean?,
        vararg pageResult: PagingResult
    ) {
        // Only AiRefreshModel failures post the button update; banner failures go through the
        // listener's handleApiError instead.
        if (model is AiRefreshModel) {
            if (status.value == ComposableStatus.ON_RESUMED) {
                // 取数据失败后，也需要关闭刷新
                RxBus.getInstance().post(
                    MainActivityBottomItemNewsButtonUpdateEvent(true)
                )
            }
        }
    }

    override fun onRefresh() {
        // A refresh reloads only the banner model here.
        bannerModel!!.refresh()
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult
    ) {
        super.onLoadFinish(model, data, *pagingResult)

        count = NewsListConverterUtil.getNewsCount(data)
        if (status.value == ComposableStatus.ON_RESUMED) {
            // The button is shown only for a recommend class, and the red dot is shown unless the
            // last item is a TitleLabelViewModel.
            RxBus.getInstance().post(
                MainActivityBottomItemNewsButtonUpdateEvent(
                    WelcomeInstance.getInstance().isRecommendClass(params!!.classId),
                    !endsWithTitleLabel(),
                    "ComposeAiRefresh"
                )
            )
        }
        // loadData runs 1200 ms after the new items arrive, so the recorded dids come from the
        // indices visible at that time.
        viewModelScope.launch {
            delay(1200)
            loadData()
            // If the list is empty, the view only scrolls back to the top and no refresh starts.
            if (!hasListData()) {
                // 新闻列表为空的时候，只回到top，不刷新
                scrollToItem(0)
            }

        }

    }

    fun hasListData(): Boolean {
        return !NewsListConverterUtil.isNewsListEmpty(this.displayList)
    }

    fun endsWithTitleLabel(): Boolean {
        // A null or empty list gives false.
        return displayList != null && displayList!!.size > 0 && displayList!!.get(displayList!!.size - 1) is TitleLabelViewModel
    }
}
