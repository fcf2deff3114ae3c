/*
 * Shows a pageable, pull-to-refresh list of the accounts a user follows. onCreateView inflates the
 * binding, builds the adapter over followList, and takes uid from the arguments or, if that is
 * missing, from the stored user info. onViewCreated then wires the views and creates
 * PersonalFollowModel with loadListener and that uid. Pull-down, load-more and the tips helper's
 * retry call refresh or loadNextPage on the model. loadListener merges each page into followList
 * and then notifies the adapter, so followList is changed in place and never replaced.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.PersonalFollowData;
import cn.com.elrotor.loginutil.databinding.PersonalFocusFragmentBinding;
import cn.com.elrotor.loginutil.model.PersonalFollowModel;
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class PersonalFocusFragment extends BaseFragment {

    PersonalFocusFragmentBinding binding;
    private PersonalFocusAdapter adapter;

    /**
     * This is the same list instance the adapter shows; assigning a new list here would leave the
     * adapter bound to the old one.
     */
    ArrayList<PersonalFollowData> followList = new ArrayList<>();

    PersonalFollowModel followModel;
    /**
     * Empty until loadArguments runs; the model is created from whatever value it holds at that
     * point.
     */
    private String uid = "";

    /**
     * 加载界面参数
     */
    private void loadArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getString("uid", "");
        }

        // Covers both a missing bundle and a blank uid argument, so when no uid is passed the list
        // belongs to the logged-in user stored under "uid".
        if (TextUtils.isEmpty(uid)) {
            uid = SharedPreferencesTools.getUserInfo("uid");
        }
    }

    private void initViews() {
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Inflated without a parent and added as the adapter's header; tapping it opens the full
        // follow list through the service with the argument "0".
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.more_focus_layout, null);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VocServiceLoader.loadService(IXinHuNanHaoService.class).startXinHuNanHaoFocusListActivity("0");
            }
        });

        // uid is already resolved here, because onCreateView ran loadArguments before
        // onViewCreated calls this method.
        followModel = new PersonalFollowModel(loadListener, uid);
        //添加头部点击,查看更多按钮
        adapter.addHeaderView(headerView);
        // A retry from the tips helper calls the same model refresh as a pull-down gesture.
        initTips(binding.refreshLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                followModel.refresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                followModel.loadNextPage();
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                followModel.refresh();
            }
        });
        // This method sends no request itself; hideLoading is called from both listener branches
        // once the model reports back.
        showLoading(true);
    }

    /**
     * Callbacks from followModel. Both branches end by hiding loading and finishing refresh and
     * load-more, so the refresh header and footer stop spinning whether the load succeeds or
     * fails.
     */
    IBaseModelListener<ArrayList<PersonalFollowData>> loadListener = new IBaseModelListener<ArrayList<PersonalFollowData>>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, @Nullable ArrayList<PersonalFollowData> data, @Nullable PagingResult... pagingResults) {
            if (!data.isEmpty()) {
                // A first page replaces the rows and later pages are appended. For example, 10
                // rows plus a next page of 10 gives 20, while a refresh that returns 10 brings the
                // list back to 10.
                if (pagingResults[0].isFirstPage) {
                    followList.clear();
                    followList.addAll(data);
                } else {
                    followList.addAll(data);
                }
                hideEmpty();
                adapter.notifyDataSetChanged();
            } else {
                // An empty later page keeps the current rows; only an empty first page shows the
                // no-follow placeholder, and in that case the adapter is not notified.
                if (pagingResults[0].isFirstPage) {
                    showEmpty(R.mipmap.tips_no_xhnh_focus);
                }
            }
            hideLoading();
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }

        @Override
        public void onLoadFail(@Nullable MvvmBaseModel<?, ?> model, @Nullable BaseBean mvvmBaseBean, @Nullable PagingResult... pagingResults) {
            // Shows the message from the failed response and leaves the current list unchanged.
            MyToast.show(mvvmBaseBean.message);
            hideLoading();
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
        }
    };

    public void init() {
        initViews();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.personal_focus_fragment, container, false);
        adapter = new PersonalFocusAdapter(followList);
        loadArguments();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are wired only while the fragment is attached to its host.
        if (this.isAdded()) {
            init();
        }
    }
}
