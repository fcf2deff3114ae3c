/*
 * Finds the section item's views and hands them to the parent binding. The id table gives
 * line_top, tv_label_title, layout_check_all and the child recycler view slots 1 to 4, mapBindings
 * fills a five-slot array from the inflated root, and the private constructor casts each slot.
 * There are no variables, so the rebind requested on creation changes nothing.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for zhuanti_expandable_parent_item with no variables: it only resolves its views.
 */
public class ZhuantiExpandableParentItemBindingImpl extends ZhuantiExpandableParentItemBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_top, 1);
        sViewsWithIds.put(R.id.tv_label_title, 2);
        sViewsWithIds.put(R.id.layout_check_all, 3);
        sViewsWithIds.put(R.id.activity_zhuanti_child_recyclerview, 4);
    }

    public ZhuantiExpandableParentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ZhuantiExpandableParentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root so it can be looked up from that view.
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
        // Stays false even after invalidateAll, because the empty executeBindings leaves nothing
        // pending to apply.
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
