/*
 * Shows composite search results in a refreshable list, forwarding keywords from the pager adapter
 * to an activity-scoped CompositeSearchViewModel.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment;

import android.util.Log;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;
import cn.com.elrotor.mobile.common.router.search.SearchInterface;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common.SearchRecyclerViewAdapter;

/**
 * 描述：综合搜索
 */
public class CompositeSearchFragment extends BaseMvvmRecyclerViewFragment<CompositeSearchViewModel, SearchRecyclerViewAdapter> implements SearchInterface {

    @Override
    public SearchRecyclerViewAdapter createAdapter() {
        return new SearchRecyclerViewAdapter();
    }

    @Override
    public CompositeSearchViewModel createViewModel() {
        // The fixed key scopes one view model to the activity, so the same instance is returned if
        // this fragment is recreated; the adapter sets no arguments for this page, so the
        // saved-state defaults are whatever getArguments returns.
        return new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments())).get("CompositeSearchFragment", CompositeSearchViewModel.class);
    }

    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return true;
    }

    @Override
    public int getTipsEmptyResource() {
        return R.mipmap.tips_no_found;
    }

    @Override
    public void destroy() {
        // Skipped while no adapter has been created.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    protected String getFragmentTag() {
        return "搜索结果综合搜索";
    }

    @Override
    public void search(String keyword) {
        Log.e(getFragmentTag(), "keyword" + keyword);
        // A keyword arriving before the view model is created is dropped, not queued.
        if (viewModel != null) {
            viewModel.search(keyword);
        }
    }
}
