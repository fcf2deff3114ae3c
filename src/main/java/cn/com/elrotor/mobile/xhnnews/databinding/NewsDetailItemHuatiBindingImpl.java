/*
 * Builds the news_detail_item_huati binding from an inflated root. mapBindings fills slot 0 with
 * the root and slot 1 with the tv_news_huati view, which the private constructor passes up as
 * tvNewsHuati. With no variables or observed fields, the bind pass is empty.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for news_detail_item_huati with no variables: it only resolves its text.
 */
public class NewsDetailItemHuatiBindingImpl extends NewsDetailItemHuatiBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 must match the bindings[1] cast below. The size 2 given to mapBindings holds it
        // and the root.
        sViewsWithIds.put(R.id.tv_news_huati, 1);
    }

    public NewsDetailItemHuatiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private NewsDetailItemHuatiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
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
