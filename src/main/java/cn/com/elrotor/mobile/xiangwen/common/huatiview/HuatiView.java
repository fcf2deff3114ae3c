/*
 * List item view for a topic entry. It inflates huati_view and hands the whole HuatiViewModel to
 * the binding, which draws it.
 */
package cn.com.elrotor.mobile.xiangwen.common.huatiview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.HuatiViewBinding;

public class HuatiView extends BaseNewsListItemView<HuatiViewBinding, HuatiViewModel> {

    public HuatiView(Context context) {
        super(context);
    }
    @Override
    public int setViewLayoutId() {
        return R.layout.huati_view;
    }

    @Override
    public void setDataToView(HuatiViewModel data) {
        dataBinding.setViewModel(data);
    }

    /**
     * Left empty, so a click on the item's root does nothing.
     */
    @Override
    public void onRootClick(View view) {
    }
}
