/*
 * Builds the binding for fragment_base_mvvm_news_list by finding the refresh layout and the list
 * in the inflated tree and passing them to the typed base class. The layout has no variables and
 * no observed fields, so a rebind does nothing beyond clearing the dirty flag that invalidateAll
 * sets. The constructor clears the root's layout tag, stores this binding on the root and then
 * schedules that first rebind.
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
 * Binding for fragment_base_mvvm_news_list with no variables: it only resolves view references
 * (the refresh layout and its list).
 */
public class FragmentBaseMvvmNewsListBindingImpl extends FragmentBaseMvvmNewsListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so these ids take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * Any nonzero value means a rebind is pending; after construction only bit 0x1 is set.
     */
    private long mDirtyFlags = -1L;

    public FragmentBaseMvvmNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentBaseMvvmNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view; it comes
        // before invalidateAll so the first rebind runs on a fully set-up binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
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
        // Always false: zero local fields are registered, so no observable change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling callers this layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock that hasPendingBindings reads, so it reports false once
            // this pass has run.
            mDirtyFlags = 0;
        }
    }
}
