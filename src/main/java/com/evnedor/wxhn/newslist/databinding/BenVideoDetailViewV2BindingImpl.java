/*
 * Concrete binding for ben_video_detail_view_v2. It accepts one variable, viewModel, and observes
 * no fields. Construction maps only the root, tags it and schedules a pass. executeBindings only
 * clears the dirty flag, so setting viewModel stores it for getViewModel without changing any
 * view.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;

/**
 * Binding for ben_video_detail_view_v2: its views, and the video the page shows (viewModel).
 */
public class BenVideoDetailViewV2BindingImpl extends BenVideoDetailViewV2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Empty, so only the root lands in the one-slot bindings array.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * -1 means all dirty until invalidateAll in the constructor sets the single flag.
     */
    private long mDirtyFlags = -1L;

    public BenVideoDetailViewV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BenVideoDetailViewV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Stores the binding on the root so it can be found from that view.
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
        // True until the scheduled executeBindings clears the flag.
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
        // BR.viewModel is 2, so any other id, including _all (0), returns false and the caller
        // learns the variable is not part of this layout.
        if (BR.viewModel == variableId) {
            // A value that is not a VideoViewModel throws ClassCastException here.
            setViewModel((com.evnedor.wxhn.newslist.home.views.video.VideoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.video.VideoViewModel viewModel) {
        // It only stores the value: no flag is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
