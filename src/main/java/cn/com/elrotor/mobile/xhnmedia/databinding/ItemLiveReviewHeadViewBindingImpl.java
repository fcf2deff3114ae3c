/*
 * Keeps a dirty flag as its whole binding state: setting the model or invalidating sets the flag
 * and asks the library for a rebind, and the rebind only clears the flag again without writing
 * anything into the views.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel;

/**
 * The views of item_live_review_head_view, shown from its viewModel.
 */
public class ItemLiveReviewHeadViewBindingImpl extends ItemLiveReviewHeadViewBinding {
    /**
     * True from invalidateAll until executeBindings; hasPendingBindings reports it, which is what
     * lets the scheduled rebind actually run.
     */
    private boolean dirty;

    public ItemLiveReviewHeadViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable LiveReviewHeadModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false so the caller knows this
        // layout lacks that variable; a value that is not a LiveReviewHeadModel throws
        // ClassCastException at the cast.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((LiveReviewHeadModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }
}
