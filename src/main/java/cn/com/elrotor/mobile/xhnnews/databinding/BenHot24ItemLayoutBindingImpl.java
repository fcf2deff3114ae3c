/*
 * Resolves the hot-list item's views in one walk over the tree. sViewsWithIds assigns slots,
 * mapBindings fills a 7-slot array, and the constructor casts them into five TextViews and a
 * ViewFlipper. Nothing is observed, so the rebinding hooks bind nothing.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for ben_hot_24_item_layout with no variables: it only resolves its views.
 */
public class BenHot24ItemLayoutBindingImpl extends BenHot24ItemLayoutBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers, not the order of these puts, decide placement: view_flipper is put last
        // yet takes slot 1, and tv_item1 to tv_item5 take slots 2 to 6.
        sViewsWithIds.put(R.id.tv_item1, 2);
        sViewsWithIds.put(R.id.tv_item2, 3);
        sViewsWithIds.put(R.id.tv_item3, 4);
        sViewsWithIds.put(R.id.tv_item4, 5);
        sViewsWithIds.put(R.id.tv_item5, 6);
        sViewsWithIds.put(R.id.view_flipper, 1);
    }

    public BenHot24ItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BenHot24ItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order. Slots 2 to 6 go first as the five
        // TextViews, then slot 1 as the ViewFlipper; for example, tv_item3 sits in slot 4 and is
        // the third TextView passed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ViewFlipper) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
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
