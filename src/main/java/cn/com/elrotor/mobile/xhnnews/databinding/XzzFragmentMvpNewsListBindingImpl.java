/*
 * Resolves the news list fragment's six views into its binding. The id table assigns each view a
 * slot, mapBindings fills a seven-slot array from the inflated root, and the private constructor
 * hands the slots to the parent in the parent's own parameter order, which differs from slot
 * order. No data flows through it, since executeBindings is empty.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for xzz_fragment_mvp_news_list with no variables: it only resolves its views.
 */
public class XzzFragmentMvpNewsListBindingImpl extends XzzFragmentMvpNewsListBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the numbers given here, not the order of these puts: refresh_layout is slot
        // 1 and tips_container is slot 6.
        sViewsWithIds.put(R.id.tips_container, 6);
        sViewsWithIds.put(R.id.frame_layout, 3);
        sViewsWithIds.put(R.id.text_view, 5);
        sViewsWithIds.put(R.id.linear_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.refresh_layout, 1);
    }

    public XzzFragmentMvpNewsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private XzzFragmentMvpNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot. For example, slot 6 (tips_container) is
        // passed first as TipsContainer, and slot 1 is passed last as SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.tips.TipsContainer) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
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
