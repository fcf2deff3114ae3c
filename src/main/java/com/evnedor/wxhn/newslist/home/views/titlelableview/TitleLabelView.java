/*
 * Shows a label row from the shared TitleLabelViewModel through news_list_item_title_label.
 * setDataToView binds the model and applies it at once, and a tap on the row starts the route from
 * the model's getRouter.
 */
package com.evnedor.wxhn.newslist.home.views.titlelableview;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTitleLabelBinding;

/**
 * A label over a part of a list.
 */
public class TitleLabelView extends BaseNewsListItemView<NewsListItemTitleLabelBinding, TitleLabelViewModel> {
    public TitleLabelView(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_title_label;
    }

    @Override
    public void setDataToView(TitleLabelViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        // The label row can be tapped like any other item, and it uses the same router helper as
        // the news rows.
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
