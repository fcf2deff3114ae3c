/*
 * Shows a CityViewModel through the news_list_item_city_view binding and opens the model's router
 * on a tap. The boolean goes to the base constructor unchanged.
 */
package com.evnedor.wxhn.newslist.home.views.city;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCityViewBinding;

/**
 * The city card of a list: the stored city; a tap opens its column.
 */
public class CityView extends BaseNewsListItemView<NewsListItemCityViewBinding, CityViewModel> {
    public CityView(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_city_view;
    }

    @Override
    public void setDataToView(CityViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Applied at once, so a reused card never flashes the previous city.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
