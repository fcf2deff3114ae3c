/*
 * Builds the fragment_personal_home binding from an inflated root and keeps only the root. The
 * bind pass is empty, so a rebind changes nothing.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for fragment_personal_home with no variables: it only resolves its root.
 */
public class FragmentPersonalHomeBindingImpl extends FragmentPersonalHomeBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Empty map: the size 1 given to mapBindings leaves only slot 0, the root, whose tag the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
    }

    public FragmentPersonalHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FragmentPersonalHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root so DataBindingUtil.getBinding on that view finds this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
