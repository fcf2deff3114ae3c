/*
 * Fragment for a news list with a banner that takes its view model from the activity's store, so
 * the instance outlives the fragment and is shared by fragments that use the same key.
 */
package com.evnedor.wxhn.newslist.willremove.newslistwithbanner;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;

import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListFragment;

public class NewsListWithBannerFragment extends BaseNewsListFragment<NewsListWithBannerViewModel> {

    @Override
    protected void onScrollStopped() {
    }

    @Override
    public NewsListWithBannerViewModel createViewModel() {
        // The key joins the params JSON with the current city code, so each city gets its own view
        // model; the arguments become the SavedStateHandle defaults the view model reads.
        return new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments())).get(getArguments().getString("NewsListFragmentParams") + ChangeCityColumnLiveData.getCityCode(), NewsListWithBannerViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "新湖南新闻页面" + (params != null ? params.title : "");
    }
}
