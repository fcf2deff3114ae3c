/*
 * Shows an AdViewModel through the news_list_item_ad binding and opens the model's router when the
 * row is tapped. onRootClick reads the viewModel field kept by the base item view.
 */
package com.evnedor.wxhn.newslist.home.views.ad;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemAdBinding;

/**
 * An ad row: its picture; a tap opens its link.
 */
public class AdView extends BaseNewsListItemView<NewsListItemAdBinding, AdViewModel> {
    public AdView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_ad;
    }

    @Override
    public void setDataToView(AdViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Applying the bindings now, rather than on the next frame, keeps a reused row from
        // briefly showing the previous ad.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
