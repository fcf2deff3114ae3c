/*
 * Binds an AdViewModel to the ad list item, putting its picUrl into adImage and its title into
 * adTextView. setViewModel and invalidateAll only set bits in mDirtyFlags and request a rebind:
 * 0x1 for a new model and 0x2 for a full refresh. executeBindings takes and clears those bits and,
 * if either is set, rewrites both views. Nothing is observed, so the views change only when a
 * model is set or the binding is invalidated.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.mobile.base.widget.VocAppCompatTextView;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.home.views.ad.AdViewModel;

public class NewsListItemAdBindingImpl extends NewsListItemAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no id-only views, so all three views are found through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    // view holders
    @NonNull
    private final VocAppCompatTextView adTextView;
    // runtime
    private long mDirtyFlags = -1L;

    public NewsListItemAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, adImage at 1 and adTextView at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NewsListItemAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Zero observed local fields, which is why onFieldChange has nothing to dispatch.
            super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                );
        this.adImage.setTag(null);
        this.adTextView = (VocAppCompatTextView) bindings[2];
        this.adTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 so the first pass writes both views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused with false, and a wrong value type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((AdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AdViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Setting the same model again still marks bit 0x1 and rewrites both views on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during the pass schedule a
        // new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdViewModel viewModel = this.viewModel;
        java.lang.String viewModelPicUrl = null;
        java.lang.String viewModelTitle = null;

        // Mask 0x3 covers both the new-model bit and the full-refresh bit. With a null model both
        // views receive null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.picUrl
                    viewModelPicUrl = viewModel.picUrl;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.loadImage(this.adImage, viewModelPicUrl);
            TextViewBindingAdapter.setText(this.adTextView, viewModelTitle);
        }
    }
}
