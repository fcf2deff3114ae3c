package cn.com.elrotor.mobile.base.recyclerview.base;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.customview.BaseViewImpl;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A row of a news list: an item view over its data-binding layout. The flag of the two-argument
 * constructor (night mode, share or swipe-menu in its callers) changes nothing in the row itself.
 */
public abstract class BaseNewsListItemView<B extends ViewDataBinding, D> extends BaseViewImpl<B, D> {

    public BaseNewsListItemView(Context context) {
        super(context);
    }

    public BaseNewsListItemView(Context context, boolean flag) {
        super(context);
    }

    @Override
    public void setData(BaseViewModel data) {
        super.setData(data);
        onDataUpdated();
    }

    /** Called after the row shows new data. */
    public void onDataUpdated() {
    }

    /** After a tap: binds the row's data again, so the counts of its bottom row show. */
    protected void updateViews(Object bottomViewModel, View pictureView) {
        dataBinding.invalidateAll();
        dataBinding.executePendingBindings();
    }
}
