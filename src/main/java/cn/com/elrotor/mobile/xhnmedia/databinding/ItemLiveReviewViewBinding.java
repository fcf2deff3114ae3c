/*
 * Keeps the review tile's three views as final fields, set once by the constructor, plus the
 * LiveListViewModel that setViewModel stores for them.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;

/**
 * Binding of R.layout.item_live_review_view: a past live's tile: cover, title, start time.
 */
public abstract class ItemLiveReviewViewBinding extends ViewDataBinding {
    public final ImageView ivThumb;
    public final TextView tvTitle;
    public final TextView tvTime;

    protected LiveListViewModel mViewModel;

    public abstract void setViewModel(LiveListViewModel viewModel);

    /**
     * The implementing class passes the views in this order: thumbnail, title, time; a view absent
     * from the layout arrives as null and stays null.
     */
    protected ItemLiveReviewViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivThumb, TextView tvTitle, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivThumb = ivThumb;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
    }
}
