/*
 * Fills a review tile from its LiveListViewModel during the library's rebind pass: setViewModel
 * stores the model and marks the binding dirty, and the later executeBindings writes the title and
 * start time as text and loads the cover into the thumbnail.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;
import cn.com.elrotor.mobile.common.utils.CommonTools;

/**
 * The views of item_live_review_view, shown from its viewModel.
 */
public class ItemLiveReviewViewBindingImpl extends ItemLiveReviewViewBinding {
    private boolean dirty;

    public ItemLiveReviewViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each view is looked up by id once, and the final fields point at those same views for
        // the whole life of the binding.
        super(bindingComponent, root, 0, root.findViewById(R.id.iv_thumb), root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_time));
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable LiveListViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        // A rebind is scheduled instead of views being written at once, so several setViewModel
        // calls before the next frame lead to a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((LiveListViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // The flag is cleared before this null check, so a null model ends the pass and the views
        // keep whatever they showed before.
        if (mViewModel == null) {
            return;
        }
        tvTitle.setText(mViewModel.getTitle());
        tvTime.setText(mViewModel.getSTime());
        // default_pic is passed in both drawable slots of loadImage.
        CommonTools.loadImage(getRoot().getContext(), mViewModel.getCover(), ivThumb, R.drawable.default_pic, R.drawable.default_pic);
    }
}
