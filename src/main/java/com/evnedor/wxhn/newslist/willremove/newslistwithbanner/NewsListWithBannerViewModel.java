/*
 * View model for a news list topped by an optional banner and head views. createModel picks a
 * banner model by the sIsXinhunan flag and a list model by params.type. The banner model reports
 * to modelListener, which caches its items and rebuilds the top section; the list model reports to
 * this class's onLoadFinish. Refresh reloads only the banner, and a finished paging list gets one
 * EndViewModel appended.
 */
package com.evnedor.wxhn.newslist.willremove.newslistwithbanner;

import android.text.TextUtils;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType;

import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenVideoLiveHomeModelV2;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.FastZhuantiForXhnRmt;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.HuatiModel;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.JuheModel;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModel;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.NewsListWithBannerModelForXhnRmt;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XHNHPersonalPageListModel;
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.XiangxiangLeaderNewsModel;
import com.evnedor.wxhn.newslist.home.utils.HeadViewAndFuncMenuViewAndCityViewUtil;
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModel;
import com.evnedor.wxhn.newslist.home.views.banner.models.BannerModelForXhnRmt;
import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class NewsListWithBannerViewModel extends BaseNewsListViewModel {
    private BannerModel bannerModel;
    private BannerModelForXhnRmt bannerModelForXhnRmt;
    public static final String INVALID_ID = "-1000";
    /**
     * Banner items from the last non-empty banner load, kept so the top section can be rebuilt
     * each time the whole list is cleared.
     */
    ArrayList<BaseViewModel> loadedItems = new ArrayList<>();

    public NewsListWithBannerViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * 把已加载的banner数据和头部视图加到列表顶部
     */
    @Override
    protected void addOtherModelsDataAfterWholeListCleared() {
        // Banner items go in first and the head views built from params after them, so the banner
        // sits above the head views.
        ArrayList<BaseViewModel> topList = new ArrayList<>();
        // banner data
        topList.addAll(loadedItems);

        // head views
        topList.addAll(HeadViewAndFuncMenuViewAndCityViewUtil.getHeadViewModels(params));

        addOtherModelsDataToTop(topList);
    }

    @Override
    public MvvmBaseModel createModel() {
        MvvmBaseModel model = null;
        // A banner model is built only when bannerUrl is non-empty; otherwise both banner fields
        // stay null and onRefresh does nothing.
        if (BaseApplication.sIsXinhunan) {
            if (!TextUtils.isEmpty(params.bannerUrl)) {
                bannerModelForXhnRmt = new BannerModelForXhnRmt(modelListener, params.bannerUrl, params.bannerStyle);
            }
        } else {
            if (!TextUtils.isEmpty(params.bannerUrl)) {
                bannerModel = new BannerModel(modelListener, params.bannerUrl, params.columnId, params.bannerStyle);
            }
        }

        // Types are compared ignoring case and the first match wins; a type not listed falls
        // through to the default model picked by the sIsXinhunan flag, which also chooses between
        // the two leader-related models.
        if (NewsListStringType.GROUP.getValue().equalsIgnoreCase(params.type)) {
            model = new JuheModel(this, params.url);
        } else if (NewsListStringType.FAST_ZHUANTI.getValue().equalsIgnoreCase(params.type)) {
            model = new FastZhuantiForXhnRmt(this, params.url);
        } else if (NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.getValue().equalsIgnoreCase(params.type)) {
            if (BaseApplication.sIsXinhunan) {
                model = new LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt(this, params.url);
            } else {
                model = new LeaderRelatedNewsAndZhuantiTagNewsListModel(this, params.url, params.columnId);
            }
        } else if (NewsListStringType.HUATI.getValue().equalsIgnoreCase(params.type)) {
            model = new HuatiModel(this, params.url);
        } else if (NewsListStringType.XIANGXIANG_LEADER_NEWS.getValue().equalsIgnoreCase(params.type)) {
            model = new XiangxiangLeaderNewsModel(this, params.url);
        } else if (NewsListStringType.BEN_VIDEO_LIVE_HOME_MODEL_V2.getValue().equalsIgnoreCase(params.type)) {
            model = new BenVideoLiveHomeModelV2(this, params.url);
        } else if (NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.getValue().equalsIgnoreCase(params.type)) {
            model = new XHNHPersonalPageListModel(this, params.personalPageId, params.personalPageType);
        } else if (BaseApplication.sIsXinhunan) {

            model = new NewsListWithBannerModelForXhnRmt(this, params.url, params.classId);
        } else {
            model = new NewsListWithBannerModel(this, params.classId, params.url, params.columnId, true);
        }
        return model;
    }

    @Override
    public void onRefresh() {
        // Only the banner model that createModel built is refreshed here; if none was built,
        // nothing happens.
        if (BaseApplication.sIsXinhunan) {
            if (bannerModelForXhnRmt != null) {
                bannerModelForXhnRmt.refresh();
            }
        } else {
            if (bannerModel != null) {
                bannerModel.refresh();
            }
        }
    }

    /**
     * Given only to the banner models, so banner results stay apart from the list results that
     * reach this class's own onLoadFinish.
     */
    IBaseModelListener modelListener = new IBaseModelListener<List<BaseViewModel>>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, List<BaseViewModel> list, PagingResult... pagingResults) {
            // A non-empty result replaces the cached banner items and rebuilds the top section; a
            // null or empty one removes the old top section and empties the cache, so the banner
            // disappears too.
            if (list != null && list.size() > 0) {
                loadedItems.clear();
                loadedItems.addAll(list);
                addOtherModelsDataAfterWholeListCleared();
            } else {
                clearOtherModelsData();
                loadedItems.clear();
            }
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, BaseBean bean, PagingResult... pagingResults) {
            // A missing bean or message is passed on as an empty string.
            handleApiError(bean != null && bean.message != null ? bean.message : "");
        }
    };

    @Override
    public void onLoadFinish(MvvmBaseModel model, List list, PagingResult... pagingResults) {
        super.onLoadFinish(model, list, pagingResults);
        // Only paging models reach the end check, and they must pass at least one PagingResult,
        // since index 0 is read with no length check.
        if (model.isPaging()) {
            // Example: after a successful last page, [a, b, c] becomes [a, b, c, End]; a repeated
            // final load finds End already last and adds nothing, and an empty list gets no End.
            if (pagingResults[0].isSuccess && !pagingResults[0].hasNextPage) {
                // 加载完了
                if (!dataList.getValue().isEmpty() && !(dataList.getValue().get(dataList.getValue().size() - 1) instanceof EndViewModel)) {
                    // 加个end
                    dataList.getValue().add(new EndViewModel());
                    dataList.n(dataList.getValue());
                }
            }
        }
    }
}
