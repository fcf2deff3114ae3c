/*
 * Binds action_bar_smartlayout_xhn in the same two-slot way as action_bar_smartlayout. Here the
 * slot 1 view is a DslTabLayout, which is cast and passed to the ActionBarSmartlayoutXhnBinding
 * constructor. There are no variables or observed fields, so every lifecycle override is empty or
 * returns false.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.common.R;

import com.angcyo.tablayout.DslTabLayout;

/**
 * The views of action_bar_smartlayout_xhn; it has no bound expressions.
 */
public class ActionBarSmartlayoutXhnBindingImpl extends ActionBarSmartlayoutXhnBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The tab strip goes in slot 1, and the root takes slot 0 unlisted.
        sViewsWithIds.put(R.id.smartTabLayout, 1);
    }

    public ActionBarSmartlayoutXhnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActionBarSmartlayoutXhnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view under smartTabLayout is not a DslTabLayout, this cast throws.
        super(bindingComponent, root, 0, (DslTabLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Tags the root so DataBindingUtil can look this binding up from the view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
