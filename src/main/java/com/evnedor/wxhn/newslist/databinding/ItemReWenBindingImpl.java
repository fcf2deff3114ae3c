/*
 * Fills the item_re_wen row from a ReWenViewModel. setViewModel stores the model, sets the dirty
 * bit and requests a rebind, and executeBindings later copies the model's newsNormal title and
 * time text into the two views. Dirty state is a single bit guarded by this object's lock. Changes
 * inside the model are not observed, so new text appears only after setViewModel or invalidateAll
 * runs again.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;

/**
 * Binding for item_re_wen: a pushed news row: its title and time.
 */
public class ItemReWenBindingImpl extends ItemReWenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 receive the title and time views, and slot 0 is the root, hence the count
        // of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.time_view, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemReWenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemReWenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
                , (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, so the caller can tell it does not belong
        // to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the model is read, so a setViewModel that lands mid-bind leaves
        // the flag set and a later pass applies it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel viewModel = this.viewModel;
        java.lang.CharSequence titleText = null;
        java.lang.CharSequence timeText = null;
        // A null model or a null newsNormal both leave the texts null, so a reused row is blanked
        // rather than keeping its old text.
        if (viewModel != null) {
            if (viewModel.newsNormal != null) {
                titleText = viewModel.newsNormal.titleText;
                timeText = viewModel.newsNormal.timeText;
            }
        }
        titleView.setText(titleText);
        timeView.setText(timeText);
    }
}
