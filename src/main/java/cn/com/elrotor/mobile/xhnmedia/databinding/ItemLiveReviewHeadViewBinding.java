/*
 * Declares the review head's one binding variable, a LiveReviewHeadModel kept in mViewModel, and
 * leaves its setter to the implementing class.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel;

/**
 * Binding of R.layout.item_live_review_head_view: the 直播回顾 head.
 */
public abstract class ItemLiveReviewHeadViewBinding extends ViewDataBinding {

    /**
     * Null until setViewModel stores a model.
     */
    protected LiveReviewHeadModel mViewModel;

    public abstract void setViewModel(LiveReviewHeadModel viewModel);

    protected ItemLiveReviewHeadViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
