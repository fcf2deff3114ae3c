/*
 * Shows a CityNewsViewModel through the item_city_news binding and opens the model's router on a
 * tap, using the viewModel field kept by the base item view.
 */
package com.evnedor.wxhn.newslist.home.views.hot24newsviews;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemCityNewsBinding;

/**
 * A city news row of the city list; a tap opens the item.
 */
public class CityNewsView extends BaseNewsListItemView<ItemCityNewsBinding, CityNewsViewModel> {
    public CityNewsView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_city_news;
    }

    @Override
    public void setDataToView(CityNewsViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Applied at once, so a reused row never shows the previous city news.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
