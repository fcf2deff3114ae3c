/*
 * A list screen whose view model drives it. The fragment builds a refresh layout that holds a
 * vertical RecyclerView. It wires the adapter from createAdapter and the view model from
 * createViewModel to it. The model's dataList feeds the adapter, and its viewStatusLiveData ends
 * the refresh and load-more spinners and drives the tips. Pulling down calls refresh() and
 * reaching the end calls loadNextPage().
 */
package cn.com.elrotor.mobile.base.recyclerview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A list page over a MvvmBaseViewModel: the view model's list goes to the adapter, its status to
 * the page tips, pulling down refreshes and reaching the end loads the next page.
 *
 * @param <VM> the view model
 * @param <A>  the list's adapter
 */
public abstract class BaseMvvmRecyclerViewFragment<VM extends MvvmBaseViewModel<BaseViewModel>,
        A extends RecyclerView.Adapter & NewsListAdapter> extends BaseFragment {
    /**
     * Set in onViewCreated by createViewModel(). It stays null until then.
     */
    protected VM viewModel;
    protected A mAdapter;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    public abstract A createAdapter();

    public abstract VM createViewModel();

    /** Whether pulling down refreshes the list. */
    public boolean isSmartRefreshLayoutEnabled() {
        // Off unless a subclass overrides it. Load-more, by contrast, is always enabled in
        // onViewCreated.
        return false;
    }

    /** The picture of the empty page; 0 for the tips' own. */
    public int getTipsEmptyResource() {
        // TipsHelper.showStatus treats 0 as "use showEmpty() with the current picture" rather than
        // a resource id.
        return 0;
    }

    protected abstract String getFragmentTag();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The views are built in code, not inflated, so every page of this kind gets the same
        // refresh layout around a full-size list.
        refreshLayout = new SmartRefreshLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Stores the refresh layout in BaseFragment's contentView before it is returned.
        contentView = refreshLayout;
        return refreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setEnableRefresh(isSmartRefreshLayoutEnabled());
        refreshLayout.setEnableLoadMore(true);
        // The lambda reads the viewModel field only when a tip asks to reload, so it sees the
        // model created on the next line.
        initTips(refreshLayout, () -> viewModel.refresh());
        // This must come before the listeners and observers below, because observe() dereferences
        // viewModel at once.
        viewModel = createViewModel();
        refreshLayout.setOnRefreshListener(layout -> viewModel.refresh());
        refreshLayout.setOnLoadMoreListener(layout -> viewModel.loadNextPage());
        // The model observes the view's lifecycle, not the fragment's.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        // A recreated view gets new ones.
        viewModel.dataList.observe(getViewLifecycleOwner(), list -> mAdapter.setItems(list));
        viewModel.viewStatusLiveData.observe(getViewLifecycleOwner(), this::onViewStatusChanged);
    }

    private void onViewStatusChanged(ViewStatus status) {
        if (status == null) {
            return;
        }
        // Any status other than LOADING stops both spinners, whichever one started the request.
        // This covers content, empty, error and no-more-data.
        if (status != ViewStatus.LOADING) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // The tips are only used when they exist, so the spinners still stop without them.
        if (tips != null) {
            tips.showStatus(status, getTipsEmptyResource(), viewModel.errorMessage);
        }
    }
}
