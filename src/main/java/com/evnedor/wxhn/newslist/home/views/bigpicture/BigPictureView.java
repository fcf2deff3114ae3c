/*
 * Shows a BigPictureViewModel through the news_list_item_big_picture binding and opens the model's
 * router on a tap. The boolean goes to the base constructor unchanged.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemBigPictureBinding;

/**
 * A news row with a big picture under its title; a tap opens the item.
 */
public class BigPictureView extends BaseNewsListItemView<NewsListItemBigPictureBinding, BigPictureViewModel> {
    public BigPictureView(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_big_picture;
    }

    @Override
    public void setDataToView(BigPictureViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Binding at once stops a reused row from briefly showing the previous item's picture and
        // title.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
