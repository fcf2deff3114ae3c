/*
 * Shows a Hot24NewsNormalViewModel through the item_hot24_normal_news binding and opens the router
 * of that row model, not of its inner newsViewModel, on a tap.
 */
package com.evnedor.wxhn.newslist.home.views.hot24newsviews;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemHot24NormalNewsBinding;

/**
 * A row of the 24-hour list: its time and title; a tap opens the item.
 */
public class Hot24NewsNormalView extends BaseNewsListItemView<ItemHot24NormalNewsBinding, Hot24NewsNormalViewModel> {
    public Hot24NewsNormalView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_hot24_normal_news;
    }

    @Override
    public void setDataToView(Hot24NewsNormalViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Binding at once keeps a reused row from flashing the previous item's time and title.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
