/*
 * Resolves the share row's four images and four layouts into the parent binding's fields. The
 * static id table fixes each view's slot, mapBindings walks the inflated root to fill a nine-slot
 * array, and the private constructor casts slots 1 to 8 in the parent's parameter order. There are
 * no variables or observed fields, so rebinds change nothing.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for news_detail_item_share with no variables: it only resolves view references.
 */
public class NewsDetailItemShareBindingImpl extends NewsDetailItemShareBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.share_image_one, 1);
        sViewsWithIds.put(R.id.share_image_two, 2);
        sViewsWithIds.put(R.id.share_image_three, 3);
        sViewsWithIds.put(R.id.share_image_four, 4);
        sViewsWithIds.put(R.id.share_layout_one, 5);
        sViewsWithIds.put(R.id.share_layout_two, 6);
        sViewsWithIds.put(R.id.share_layout_three, 7);
        sViewsWithIds.put(R.id.share_layout_four, 8);
    }

    public NewsDetailItemShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 for the root plus one per id in the table; for example,
        // share_layout_four lands in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private NewsDetailItemShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root, so a lookup of the binding from that view finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id while storing nothing, so a caller's setVariable never fails
        // here yet changes no view.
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
