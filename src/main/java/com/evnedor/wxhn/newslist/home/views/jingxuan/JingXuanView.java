/*
 * Shows a JingXuanViewModel through the list_item_jingxuan binding. A tap on the card's root opens
 * the card model's own router.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ListItemJingxuanBinding;

/**
 * The selected-news card: its title over its news, each opening on a tap.
 */
public class JingXuanView extends BaseNewsListItemView<ListItemJingxuanBinding, JingXuanViewModel> {
    public JingXuanView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.list_item_jingxuan;
    }

    @Override
    public void setDataToView(JingXuanViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Applied at once, so a reused card does not briefly show the previous card's news.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
