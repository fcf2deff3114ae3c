/*
 * Shows a pull-to-refresh list of reporter actions backed by ReporterActionViewModel, which comes
 * from an AndroidViewModelFactory built on the application instance. onViewCreated binds the
 * RecyclerView to the adapter. It routes pull-down refresh and retry from the tips view to the
 * view model's refresh, and load-more to loadNextPage. Results come back through
 * onNetworkResponded, which stops both indicators and, on a reset, swaps the adapter contents. The
 * back button closes the screen and the complaint button opens XiangWenComplaintTypeActivity.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityReporterActionBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class ReporterActionActivity extends MvvmActivity<ActivityReporterActionBinding, ReporterActionViewModel, BaseViewModel> {
    /**
     * Created with the activity and attached in onViewCreated. Only onNetworkResponded replaces
     * its items.
     */
    ReporterActionRecyclerViewAdapter adapter = new ReporterActionRecyclerViewAdapter();

    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    /**
     * Retry from the error tips reloads from the first page, the same as a pull-down refresh.
     */
    private void onRetry() {
        viewModel.refresh();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onComplaintClick(View v) {
        startActivity(new Intent(this, XiangWenComplaintTypeActivity.class));
    }

    @Override
    public ReporterActionViewModel createViewModel() {
        // The provider is scoped to this activity, so repeated calls while the activity lives
        // return the same view model instance.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE))
                .get(ReporterActionViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_action;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> list, boolean reset) {
        // Both indicators are stopped whichever one started the request, since a response can
        // follow either a refresh or a load-more. finishLoadMore(0) stops the footer with no
        // delay.
        viewDataBinding.refreshLayout.finishRefresh();
        viewDataBinding.refreshLayout.finishLoadMore(0);

        // Only a reset response shows the content state and replaces the adapter items. Otherwise
        // nothing but the indicators changes here.
        if (reset) {
            showSuccess();
            adapter.setItems(list);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        viewDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        // Makes the refresh layout the area for status tips and hooks the tips' retry action to
        // onRetry.
        initTips(viewDataBinding.refreshLayout, () -> onRetry(), true);

        viewDataBinding.btnBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        viewDataBinding.btnComplaint.setOnClickListener(v -> {
            onComplaintClick(v);
        });
    }

    @Override
    public String getFragmentTag() {
        return "ReporterActionActivity";
    }
}
