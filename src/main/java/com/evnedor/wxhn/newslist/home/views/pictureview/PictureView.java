/*
 * Shows a gallery row from a PictureViewModel through the news_list_item_picture_view binding, and
 * starts the route from the model's getRouter when the row is tapped.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemPictureViewBinding;

/**
 * A gallery row: its title over its picture; a tap opens the gallery.
 */
public class PictureView extends BaseNewsListItemView<NewsListItemPictureViewBinding, PictureViewModel> {
    public PictureView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_picture_view;
    }

    @Override
    public void setDataToView(PictureViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Pushes the model into the views at once instead of waiting for the next frame.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
