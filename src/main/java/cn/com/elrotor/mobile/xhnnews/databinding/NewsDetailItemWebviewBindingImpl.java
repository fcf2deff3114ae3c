/*
 * Resolves the article body's web view for its binding. The id table puts web_view in slot 1,
 * mapBindings fills a two-slot array from the root, and the constructor casts slot 1 to X5WebView.
 * The view at that id must therefore be of that class, or construction throws ClassCastException.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for news_detail_item_webview with no variables: it only resolves its web view.
 */
public class NewsDetailItemWebviewBindingImpl extends NewsDetailItemWebviewBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
    }

    public NewsDetailItemWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private NewsDetailItemWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.common.x5webview.X5WebView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a rebind through requestRebind; because executeBindings is empty, that pass
        // does no work.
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

    /**
     * Nothing is observed (field count 0), so there is no field change to act on, and returning
     * false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
