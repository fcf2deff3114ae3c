/*
 * Shows 湘问 search results in the shared search result list and forwards each keyword to its view
 * model.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;
import cn.com.elrotor.mobile.common.router.search.SearchInterface;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common.SearchRecyclerViewAdapter;

/**
 * The search's 湘问 page (XiangWenService.getSearchFragment): the questions that hold the keyword.
 */
public class XiangwenSearchFragment extends BaseMvvmRecyclerViewFragment<XiangWenSearchViewModel, SearchRecyclerViewAdapter>
        implements SearchInterface {

    @Override
    public SearchRecyclerViewAdapter createAdapter() {
        return new SearchRecyclerViewAdapter();
    }

    @Override
    public XiangWenSearchViewModel createViewModel() {
        // Scoped to the activity under the fixed key XiangwenSearchFragment, so a recreated
        // fragment in the same activity gets the same view model. The fragment's arguments serve
        // as its saved-state defaults.
        return new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, getActivity(), getArguments()))
                .get("XiangwenSearchFragment", XiangWenSearchViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "搜索结果湘问";
    }

    @Override
    public void search(String keyword) {
        // A search issued before the ViewModel exists is dropped, as on the other result pages.
        if (viewModel != null) {
            viewModel.search(keyword);
        }
    }

    @Override
    public void destroy() {
        // Releases the adapter when the search page is torn down; a null adapter is skipped.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }
}
