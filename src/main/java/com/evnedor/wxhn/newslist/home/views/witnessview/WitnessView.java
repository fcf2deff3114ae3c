/*
 * Shows a witness row from a WitnessViewModel through news_list_item_witness, applies the model at
 * once in setDataToView, and on a tap starts the route from the model's getRouter.
 */
package com.evnedor.wxhn.newslist.home.views.witnessview;

import android.content.Context;
import android.view.View;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemWitnessBinding;

/**
 * A witness (user video) row; a tap opens it.
 */
public class WitnessView extends BaseNewsListItemView<NewsListItemWitnessBinding, WitnessViewModel> {
    /**
     * flag is passed to the base view as it is, and this row doesn't read it itself.
     */
    public WitnessView(Context context, boolean flag) {
        super(context, flag);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_witness;
    }

    @Override
    public void setDataToView(WitnessViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        dataBinding.executePendingBindings();
    }

    @Override
    public void onRootClick(View view) {
        IntentUtil.startActivityByRouter(view.getContext(), viewModel.getRouter());
    }
}
