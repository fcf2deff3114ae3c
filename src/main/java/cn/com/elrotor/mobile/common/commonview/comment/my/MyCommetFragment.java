/*
 * Fragment that shows a paged comment list with pull-to-refresh and load-more. createViewModel
 * reads "isWZ" from the arguments, maps it to mode 3 or 4, and hands that mode to a
 * CommentListViewModel keyed per mode. onViewCreated then builds the recycler view, passing the
 * flag to the adapter. Refresh calls viewModel.refresh and load-more calls loadNextPage. Results
 * arrive in onNetworkResponded, which fills the adapter and stops both indicators.
 */
package cn.com.elrotor.mobile.common.commonview.comment.my;

import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.commonview.comment.adapter.CommentAdapter;
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListViewModel;
import cn.com.elrotor.mobile.common.databinding.MyCommentFragmentBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

@Route(path = "/wenzheng/my_comment_fragment")
public class MyCommetFragment extends MvvmFragment<MyCommentFragmentBinding,
        CommentListViewModel, BaseViewModel> {
    private static final String FRAGMENT_TAG = "MyCommetFragment";
    private CommentAdapter commentAdapter;
    /**
     * Assigned inside createViewModel and later passed to the adapter, so it stays false if the
     * adapter is built before the view model.
     */
    boolean isWz = false;

    private void initRecyclerView() {
        viewDataBinding.refreshLayout.setEnableLoadMore(true);
        viewDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        commentAdapter = new CommentAdapter(true,isWz);
        viewDataBinding.recyclerView.setHasFixedSize(true);
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); // 上下滑动的listview
        viewDataBinding.recyclerView.setAdapter(commentAdapter);
        initTips(viewDataBinding.refreshLayout, this::refreshData);
        viewDataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadNextPage();
            }
        });
    }

    private void refreshData() {
        viewModel.refresh();
    }

    private void init() {
        initRecyclerView();
    }

    @Override
    public CommentListViewModel createViewModel() {
        // 3：我的评论，4：政务评论
        int showMode = 3;
        // The assignment in the condition both stores the flag and selects mode 4; getArguments()
        // is dereferenced directly, so an arguments bundle is required.
        if((isWz=getArguments().getBoolean("isWZ",false))){
            showMode = 4;
        }
        Bundle bundle = new Bundle();
        // The factory passes this bundle as default arguments, so the view model sees the mode
        // under "what" in its saved state.
        bundle.putInt("what", showMode);
        // The key is, for example, "3-my" or "4-my", so each mode gets its own instance in this
        // fragment's store and keeps it across configuration changes.
        return new ViewModelProvider(getViewModelStore(), new SavedStateViewModelFactory(
                BaseApplication.INSTANCE, this,bundle)).get(showMode+"-my",CommentListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return cn.com.elrotor.mobile.common.R.layout.my_comment_fragment;
    }

    @Override
    public int getTipsEmptyResource() {
        return R.mipmap.tips_no_comment_my;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> sender, boolean isDataUpdate) {
        // When nothing changed, the items stay as they are; both indicators are still finished, so
        // a pending refresh or load-more spinner stops either way.
        if (isDataUpdate) {
            commentAdapter.setItems(sender); // 参数：后台获取相关数据list
        }
        viewDataBinding.refreshLayout.finishRefresh();
        viewDataBinding.refreshLayout.finishLoadMore();
    }

    @Override
    protected void onViewCreated() {
        init();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }
}
