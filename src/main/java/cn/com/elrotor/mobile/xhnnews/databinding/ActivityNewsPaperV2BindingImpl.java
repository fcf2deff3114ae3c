/*
 * Resolves the newspaper screen's views in one walk over the tree. sViewsWithIds maps each view id
 * to a slot, and mapBindings fills a 5-slot array. The constructor then casts slots 1 to 4 into
 * commonLeft, ivRefreshR, paperLayout and webView, in that order. With no variables or observed
 * fields, the rebinding hooks bind nothing.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for activity_news_paper_v2 with no variables: it only resolves view references.
 */
public class ActivityNewsPaperV2BindingImpl extends ActivityNewsPaperV2Binding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id common_left lands in bindings[1] and becomes commonLeft;
        // the slot numbers must agree with the casts below.
        sViewsWithIds.put(R.id.common_left, 1);
        sViewsWithIds.put(R.id.iv_refresh_r, 2);
        sViewsWithIds.put(R.id.paper_layout, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    public ActivityNewsPaperV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: index 0 for the root plus one for each of the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityNewsPaperV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (cn.com.elrotor.mobile.common.x5webview.X5WebView) bindings[4]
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
