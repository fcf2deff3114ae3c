/*
 * A news-list view model that chooses, from `params.type`, which data model supplies the list and
 * which banner model supplies header items. `createModel` builds both. Banner results go to
 * `modelListener`, are stored in `otherModels`, and are re-added to the top of the list together
 * with head-view models. Main-list results come back to this instance's `onLoadFinish`, because
 * `this` is passed as the listener, and an end marker is appended after the last page. `onRefresh`
 * only reaches a banner model that `createModel` has already set. `onResumed` and `loadData` post
 * a bottom-tab event over RxBus when the list is a resumed main tab.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenVideoLiveHomeModelV2
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.EditorListModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.FastZhuantiForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.Hot24NewsModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.HuatiModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JuheModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.MyFavoriteNewsListForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.NewsListWithBannerModelForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.PushModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.ReadHistoryForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XHNHPersonalPageListModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XiangxiangLeaderNewsModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XinHuNanHaoRecommendPageModel
import com.evnedor.wxhn.newslist.home.toutiao.TouTiaoModelForXhnRmt
import com.evnedor.wxhn.newslist.home.utils.HeadViewAndFuncMenuViewAndCityViewUtil
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModel
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModelForXhnRmt
import com.evnedor.wxhn.newslist.willremove.newslistwithbanner.NewsListWithBannerModel

class NewsListWithBannerComposableModel(savedStateHandle: SavedStateHandle?) :
    BaseNewsListViewModel(savedStateHandle) {

    /**
     * Listener for banner results, created in `createModel` and null until then. The
     * star-projected type is why each banner constructor call casts it to
     * `IBaseModelListener<List<BaseViewModel>>`.
     */
    var modelListener: IBaseModelListener<*>? = null

    /**
     * Holds the latest non-empty banner result. It is replaced wholesale on each non-empty load
     * and emptied on an empty or null load, so it never accumulates items across loads.
     */
    var otherModels = ArrayList<BaseViewModel>()


    override fun onResumed() {
        super.onResumed()
        // `params?.isMainTab == true` is false when `params` is null, so a missing `params` skips
        // the post instead of throwing. The first event argument is true once the list has
        // scrolled past its first item, for example index 3 gives true and index 0 gives false.
        if (params?.isMainTab == true && status.value == ComposableStatus.ON_RESUMED) {
            RxBus.getInstance()
                .post(
                    MainActivityBottomItemNewsButtonUpdateEvent(
                        getFirstVisibleItemIndex() > 0,
                        false,
                        "ComposeNewsListBanner_" + params?.name
                    )
                )
        }
    }

    override fun addOtherModelsDataAfterWholeListCleared() {
        // The list is built in a fresh copy so `otherModels` keeps only banner items. Without the
        // copy, repeated calls would keep appending head-view models to it. Banner items come
        // first, then the head-view models derived from `params`.
        val otherModelsCopy = ArrayList<BaseViewModel>();

        otherModelsCopy.addAll(otherModels)
        otherModelsCopy.addAll(
            HeadViewAndFuncMenuViewAndCityViewUtil.getHeadViewModels(
                params
            )
        )
        // 添加其它数据
        addOtherModelsDataToTop(otherModelsCopy)
    }

    override fun createModel(): MvvmBaseModel<*, *> {

        // A non-empty result replaces `otherModels` and rebuilds the top section. A null or empty
        // result takes the else branch: the top items already shown are removed with
        // `clearOtherModelsData`, then the stored copy is emptied.
        modelListener = object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(
                model: MvvmBaseModel<*, *>?,
                data: List<BaseViewModel>?,
                vararg pageResult: PagingResult
            ) {
                // The elvis operator binds tighter than `>`, so this reads `(data?.size ?: 0) >
                // 0`. Null data gives 0, which is not greater than 0, so it falls to the else
                // branch.
                if (data?.size ?: 0 > 0) {
                    otherModels.clear()
                    otherModels.addAll(data ?: emptyList())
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
                // A missing error bean or missing message both become an empty string before
                // reaching `handleApiError`.
                handleApiError(erroeBean?.message ?: "")
            }


        }


        // 新华南Banner源
        if (BaseApplication.sIsXinhunan) {
            // A banner model is only created for a non-empty `bannerUrl`; otherwise the field
            // stays null and `onRefresh` does nothing. `params!!` throws if `createModel` runs
            // without `params`.
            if (!TextUtils.isEmpty(params!!.bannerUrl)) {
                bannerModelForXhnRmt = BannerModelForXhnRmt(
                    modelListener as IBaseModelListener<List<BaseViewModel>>, params!!.bannerUrl,
                    params!!.bannerFlag
                )
            }
        } else if (!TextUtils.isEmpty(params!!.bannerUrl)) {
            // Unlike the Xinhunan variant, this banner model also receives `params.from`.
            bannerModel = BannerModel(
                modelListener as IBaseModelListener<List<BaseViewModel>>, params!!.bannerUrl, params!!.from,
                params!!.bannerFlag
            )
        }


        // `type` is compared case-insensitively with each `NewsListStringType` value in turn, and
        // the first match decides the model. Every branch passes `this` as the listener, so
        // main-list results go to this class's `onLoadFinish`, not to `modelListener`.
        val model: MvvmBaseModel<*, *>
        if (NewsListStringType.PAGE.value().equals(params!!.type, true)) {
            model =
                TouTiaoModelForXhnRmt(
                    this as IBaseModelListener<List<BaseViewModel>>,
                    params!!.classId,
                    viewModelScope
                )
        } else if (NewsListStringType.GROUP.value().equals(params!!.type, true)) {
            model = JuheModel(this as IBaseModelListener<List<BaseViewModel>>, params!!.classId)
        } else if (NewsListStringType.FAST_ZHUANTI.value().equals(
                params!!.type,
                true
            )
        ) {
            model =
                FastZhuantiForXhnRmt(
                    this as IBaseModelListener<List<BaseViewModel>>,
                    params!!.classId
                )
        } else if (NewsListStringType.MY_FAVORITE.value().equals(
                params!!.type,
                true
            )
        ) {
            model =
                MyFavoriteNewsListForXhnRmt(this as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.READ_HISTORY.value().equals(
                params!!.type,
                true
            )
        ) {
            model =
                ReadHistoryForXhnRmt(this as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.MAIN_EDITOR_RECOMMEND.value().equals(
                params!!.type,
                true
            )
        ) {
            model = EditorListModel(this as IBaseModelListener<List<BaseViewModel>>)

        } else if (NewsListStringType.HOT_24_HOURS_NEWS.value().equals(
                params!!.type,
                true
            )
        ) {
            model =
                Hot24NewsModel(this as IBaseModelListener<List<BaseViewModel>>, params!!.keyword)
        } else if (NewsListStringType.YAO_WEN_TUI_SONG.value().equals(
                params!!.type,
                true
            )
        ) {
            // 腰闻需要的参数
            model = PushModel(this as IBaseModelListener<List<BaseViewModel>>, "-1000")
        } else if (NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.value()
                .equals(
                    params!!.type,
                    true
                )
        ) {
            model =
                XHNHPersonalPageListModel(
                    this as IBaseModelListener<List<BaseViewModel>>,
                    params!!.personalPageId,
                    params!!.personalPageType
                )
        } else if (NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.value()
                .equals(
                    params!!.type,
                    true
                )
        ) {
            // Both app variants get a leader-related model, but only the non-Xinhunan one is given
            // `params.from`.
            model = if (BaseApplication.sIsXinhunan) {
                LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt(
                    this as IBaseModelListener<List<BaseViewModel>>,
                    params!!.classId
                )
            } else {
                LeaderRelatedNewsAndZhuantiTagNewsListModel(
                    this as IBaseModelListener<List<BaseViewModel>>,
                    params!!.classId, params!!.from
                )
            }
        } else if (NewsListStringType.HUATI.value().equals(params!!.type, true)) {
            model = HuatiModel(this as IBaseModelListener<List<BaseViewModel>>, params!!.classId)
        } else if (NewsListStringType.XHNH_RECOMMEND_PAGE.value().equals(
                params!!.type,
                true
            )
        ) {
            model = XinHuNanHaoRecommendPageModel(this as IBaseModelListener<List<BaseViewModel>>)
        } else if (NewsListStringType.XIANGXIANG_LEADER_NEWS.value().equals(
                params!!.type,
                true
            )
        ) {
            model = XiangxiangLeaderNewsModel(this as IBaseModelListener<List<BaseViewModel>>, params!!.classId)
        } else if (NewsListStringType.BEN_VIDEO_LIVE_HOME_MODEL_V2.value().equals(
                params!!.type,
                true
            )
        ) {
            model =
                BenVideoLiveHomeModelV2(this as IBaseModelListener<List<BaseViewModel>>, params!!.classId)
        } else {
            // Any `type` matching none of the branches above, including a null one, ends here and
            // gets the generic news list. The model chosen again depends on `sIsXinhunan`, and the
            // two constructors take `url` and `classId` in different orders.
            if (BaseApplication.sIsXinhunan) {
                model = NewsListWithBannerModelForXhnRmt(
                    this as IBaseModelListener<List<BaseViewModel>>,
                    params!!.classId,
                    params!!.url
                )
            } else {
                model = NewsListWithBannerModel(
                    this as IBaseModelListener<List<BaseViewModel>>, params!!.url, params!!.classId,
                    params!!.from
                )
            }
        }

        return model
    }

    override fun loadData() {
        // This override consists only of the bottom-tab event post; it does not call the base
        // `loadData`. Unlike `onResumed`, `params!!` here throws when `params` is null. `!= 0`
        // gives the same result as `> 0` for any non-negative index. The event tag prefix also
        // differs from the one used in `onResumed`.
        if (params!!.isMainTab && status.value == ComposableStatus.ON_RESUMED) {
            RxBus.getInstance()
                .post(
                    MainActivityBottomItemNewsButtonUpdateEvent(
                        getFirstVisibleItemIndex() != 0,
                        false,
                        "NewsListWithBanner_" + params?.name
                    )
                )
        }

    }

    // Banner数据源
    private var bannerModel: BannerModel? = null

    // Banner数据源
    private var bannerModelForXhnRmt: BannerModelForXhnRmt? = null


    /**
     * Only the banner model matching the app flag is refreshed. If no `bannerUrl` was set, that
     * field is null and the safe call skips it.
     */
    override fun onRefresh() {
        if (BaseApplication.sIsXinhunan) {
            bannerModelForXhnRmt?.refresh()
        } else {
            bannerModel?.refresh()
        }
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult
    ) {
        // The base handler runs first so that `displayList` already contains the new page when the
        // end-marker check looks at its last item. `model!!` throws if no model is passed.
        super.onLoadFinish(model, data, *pagingResult)
        // Only paging models get an end marker. `pagingResult[0]` requires at least one paging
        // result to be passed. Example: `displayList` holds `[a, b]` and `hasNextPage` is false,
        // so it becomes `[a, b, End]`. A repeated callback then finds `End` last and adds nothing.
        if (model!!.isPaging()) {
            // Append an end marker once the last non-empty page has been loaded
            if (!pagingResult[0].hasNextPage) {
                // The last-item check keeps repeated last-page callbacks from adding a second end
                // marker. An empty list gets no marker.
                if (displayList.isNotEmpty() && displayList[displayList.size - 1] !is EndViewModel
                ) {
                    // A new `EndViewModel` is created per append, so the same instance is never
                    // shared between lists.
                    displayList.add(EndViewModel())
                }
            }
        }
    }


}
