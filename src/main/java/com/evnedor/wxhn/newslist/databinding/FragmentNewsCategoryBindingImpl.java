/*
 * Resolves the Compose view and the view stub of fragment_news_category and links the stub's proxy
 * back to this binding. There are no variables and no observed fields, so each rebind only clears
 * the dirty flag that invalidateAll sets. The constructor must wrap the stub, link the proxy, tag
 * the root and invalidate, in that order.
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
 * Binding for fragment_news_category with no variables: it only resolves view references.
 */
public class FragmentNewsCategoryBindingImpl extends FragmentNewsCategoryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 of the array mapBindings fills; slot 0 is the root.
        sViewsWithIds.put(R.id.compose_view, 1);
        sViewsWithIds.put(R.id.view_stub, 2);
    }

    private long mDirtyFlags = -1L;

    public FragmentNewsCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the Compose view and the stub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentNewsCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stub found in the tree is wrapped in a new proxy here, so the viewStub field never
        // holds the raw ViewStub.
        super(bindingComponent, root, 0
                , (androidx.compose.ui.platform.ComposeView) bindings[1]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2]));
        // Must follow the super call, which assigns viewStub; it gives the proxy this binding so a
        // layout inflated from the stub is bound with the same binding component.
        this.viewStub.setContainingBinding(this);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Comes last, after the root tag is set, so the first scheduled pass runs on a complete
        // binding.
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
            // True from construction until executeBindings has run once.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as unhandled, since the layout declares none.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in the layout is bound to data, so resetting the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
