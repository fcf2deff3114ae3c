/*
 * Shows a pushed news row from a ReWenViewModel through item_re_wen. Everything the tap uses comes
 * from the model's newsNormal: its router is opened, and its newsId and newsListString bind the
 * title for read history.
 */
package com.evnedor.wxhn.newslist.home.views.rewen;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemReWenBinding;

/**
 * A pushed news row: its title and time; a tap opens the item.
 */
public class ReWenView extends BaseNewsListItemView<ItemReWenBinding, ReWenViewModel> {
    public ReWenView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_re_wen;
    }

    @Override
    public void setDataToView(ReWenViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.newsNormal.router);
        // The title is bound only on a tap, with isHistory false. It is bound right before
        // mockPerformClick so that click applies to this item's newsId.
        dataBinding.titleView.setReadHistoryBindingNewsId(viewModel.newsNormal.newsId, viewModel.newsNormal.newsListString, false);
        dataBinding.titleView.mockPerformClick();
    }
}
