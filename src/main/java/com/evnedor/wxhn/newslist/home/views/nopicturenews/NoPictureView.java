/*
 * Shows a row without a picture from a NoPictureViewModel through news_list_item_no_picture, and
 * binds its title view to the item's id for read history. A tap starts the model's router, then
 * marks the title as clicked.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemNoPictureBinding;

/**
 * A news row without picture: its title (grey once read) over its time; a tap opens the item.
 */
public class NoPictureView extends BaseNewsListItemView<NewsListItemNoPictureBinding, NoPictureViewModel> {
    public NoPictureView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_no_picture;
    }

    @Override
    public void setDataToView(NoPictureViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Runs on every bind because rows are reused: the title must take the current item's tid,
        // newsListString and isHistory, not keep the previous item's values.
        dataBinding.titleView.setReadHistoryBindingNewsId(viewModel.tid, viewModel.newsListString, viewModel.isHistory);
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.router);
        dataBinding.titleView.mockPerformClick();
    }
}
