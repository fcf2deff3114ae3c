/*
 * One tab of search results whose content type comes from the search_type argument set by
 * SearchResultFragmentAdapter.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;
import cn.com.elrotor.mobile.common.router.search.SearchInterface;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common.SearchRecyclerViewAdapter;

public class SearchFragment extends BaseMvvmRecyclerViewFragment<SearchViewModel,SearchRecyclerViewAdapter> implements SearchInterface {
    @Override
    public SearchRecyclerViewAdapter createAdapter() {
        return new SearchRecyclerViewAdapter();
    }

    @Override
    public SearchViewModel createViewModel() {
        // The key joins the type, e.g. video gives SearchFragmentvideo, so each tab gets its own
        // activity-scoped view model; the arguments become the saved-state defaults from which
        // SearchViewModel reads search_type, so they must be set before this runs.
        return new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments())).get("SearchFragment"+getArguments().getString("search_type"), SearchViewModel.class);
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
        // Nothing to release until an adapter has been created.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    @Override
    protected String getFragmentTag() {
        // E.g. the direct tab uses 搜索结果direct.
        return "搜索结果"+getArguments().getString("search_type");
    }

    @Override
    public void search(String keyword) {
        // Before the view model exists the keyword is dropped.
        if (viewModel != null) {
            viewModel.search(keyword);
        }
    }
}
