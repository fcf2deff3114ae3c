/*
 * Renders one item through data binding and opens its router destination when tapped. After
 * navigating it also records the visit through a history service that it looks up once per view.
 */
package com.evnedor.wxhn.newslist.home.views.localleaderitemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.widget.IHistoryService;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemLocalLeaderBinding;

@SuppressLint("ViewConstructor")
public class LocalLeaderItemView extends BaseNewsListItemView<NewsListItemLocalLeaderBinding, LocalLeaderItemViewModel> {
    private IHistoryService historyService;
    public LocalLeaderItemView(Context context, boolean isNightMode) {
        super(context, isNightMode);
        // The service loader can return null, so every use of historyService is guarded by a null
        // check.
        historyService = VocServiceLoader.loadService(IHistoryService.class);
    }

    @Override
    public void onRootClick(View view) {
        // Navigation happens first. The history record is written afterwards with the router's
        // news id and the model's list string.
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.router);
        if(historyService != null){
            historyService.takeHistoryAction(viewModel.router.newsId,viewModel.newsListString);
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_local_leader;
    }


    @Override
    public void setDataToView(LocalLeaderItemViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Flushes the bindings immediately instead of on the next frame, so a recycled view
        // doesn't briefly show the previous item.
        dataBinding.executePendingBindings();
    }
}
