/*
 * List item view that binds a HuatiViewModel to the topic-square layout through data binding. A
 * tap on the root opens whatever destination the model's router describes.
 */
package com.evnedor.wxhn.newslist.home.views.huati;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopicSquareBinding;

@SuppressLint("ViewConstructor")
public class HuatiView extends BaseNewsListItemView<NewsListItemTopicSquareBinding, HuatiViewModel> {

    public HuatiView(Context context, boolean isNightMode) {
        super(context, isNightMode);
    }


    @Override
    public void onRootClick(View view) {
        // The router comes from the model bound most recently, so the tap follows the current item
        // even after the view is reused.
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.router);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_topic_square;
    }

    @Override
    public void setDataToView(HuatiViewModel viewModel) {
        // Only the binding's variable is set, so the layout expressions do all the field-to-widget
        // work.
        dataBinding.setViewModel(viewModel);
    }
}
