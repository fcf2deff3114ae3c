/*
 * Shows a ListcardViewModel through the news_list_item_cardlist binding. A tap on the card's root
 * opens the card model's router.
 */
package com.evnedor.wxhn.newslist.home.views.listcard;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCardlistBinding;

/**
 * A card of news: its title over its news, each opening on a tap.
 */
public class ListCardView extends BaseNewsListItemView<NewsListItemCardlistBinding, ListcardViewModel> {
    public ListCardView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_cardlist;
    }

    @Override
    public void setDataToView(ListcardViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Binding at once keeps a reused card from showing the previous card's title and news.
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
