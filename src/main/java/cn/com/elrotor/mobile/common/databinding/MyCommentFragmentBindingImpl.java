/*
 * Resolves my_comment_fragment into two fields. mapBindings fills an array of two, with the root
 * at slot 0 and the view whose id is recycler_view at slot 1. The root is then cast to
 * SmartRefreshLayout for refreshLayout. The class keeps no dirty flags, so hasPendingBindings is
 * always false and executeBindings does nothing.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for my_comment_fragment with no variables: it only resolves view references.
 */
public class MyCommentFragmentBindingImpl extends MyCommentFragmentBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is looked up by id. The refresh layout is reached as slot 0, the root, so
        // the layout's root must stay a SmartRefreshLayout or the cast in the private constructor
        // fails.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public MyCommentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MyCommentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
