/*
 * Draws one row from a MultiplePicturesViewModel through the news_list_item_multiple_pictures
 * binding. The base view holds dataBinding and viewModel: setDataToView fills the binding, and a
 * tap on the row starts the route from that model's getRouter.
 */
package com.evnedor.wxhn.newslist.home.views.multiplepictures;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemMultiplePicturesBinding;

/**
 * A news row with three pictures under its title; a tap opens the item.
 */
public class MultiplePicturesView extends BaseNewsListItemView<NewsListItemMultiplePicturesBinding, MultiplePicturesViewModel> {
    public MultiplePicturesView(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_multiple_pictures;
    }

    @Override
    public void setDataToView(MultiplePicturesViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Applies the model at once rather than on the next frame, so a reused row doesn't keep
        // showing its old item.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
