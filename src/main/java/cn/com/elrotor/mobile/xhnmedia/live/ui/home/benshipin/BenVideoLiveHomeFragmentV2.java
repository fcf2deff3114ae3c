/*
 * A news-list fragment for the live-video column; it gives the base list its tag and view model,
 * and does nothing when scrolling stops.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData;

import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListFragment;

public class BenVideoLiveHomeFragmentV2 extends BaseNewsListFragment<BenVideoLiveViewModelV2> {

    @Override
    public String getFragmentTag() {
        return "犇视频直播";
    }

    @Override
    protected void onScrollStopped() {

    }

    @Override
    public BenVideoLiveViewModelV2 createViewModel() {
        // The provider is scoped to the activity and keyed by the list parameter plus the city
        // code, so fragments in one activity with the same parameter and city share one view
        // model, and a city change yields a new one; getArguments() must not be null here.
        return new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments()))
                .get( getArguments().getString("NewsListFragmentParams")
                        + ChangeCityColumnLiveData.getCityCode(),  BenVideoLiveViewModelV2.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
