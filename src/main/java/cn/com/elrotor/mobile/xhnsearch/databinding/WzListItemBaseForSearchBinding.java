/*
 * Declares the row's eleven views as final fields, set once through the constructor, and the
 * bindable view-model slot. A subclass decides how a view model is applied through setViewModel,
 * and getViewModel reads the slot back.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

/**
 * Binding of R.layout.wz_list_item_base_for_search: a 问政 result's title, content, up to three
 * pictures, reply state and time.
 */
public abstract class WzListItemBaseForSearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final LinearLayout llImages;
    @NonNull
    public final FrameLayout imageLayout1;
    @NonNull
    public final FrameLayout imageLayout2;
    @NonNull
    public final FrameLayout imageLayout3;
    @NonNull
    public final ImageView ivImage1;
    @NonNull
    public final ImageView ivImage2;
    @NonNull
    public final ImageView ivImage3;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;

    /**
     * This is null until setViewModel stores a model and stays as the last model set.
     */
    @Bindable
    protected ZWItemViewModel mViewModel;

    /**
     * The subclass passes the views in the same order as the fields; bindingComponent, root and
     * localFieldCount go unchanged to ViewDataBinding.
     */
    protected WzListItemBaseForSearchBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle,
                                             TextView tvContent, LinearLayout llImages, FrameLayout imageLayout1,
                                             FrameLayout imageLayout2, FrameLayout imageLayout3, ImageView ivImage1,
                                             ImageView ivImage2, ImageView ivImage3, TextView tvStatus, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.llImages = llImages;
        this.imageLayout1 = imageLayout1;
        this.imageLayout2 = imageLayout2;
        this.imageLayout3 = imageLayout3;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    /**
     * Implementations must store the model in mViewModel so that getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable ZWItemViewModel viewModel);

    @Nullable
    public ZWItemViewModel getViewModel() {
        return mViewModel;
    }
}
