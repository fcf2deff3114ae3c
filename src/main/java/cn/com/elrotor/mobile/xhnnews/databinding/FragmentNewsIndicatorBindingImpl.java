/*
 * Builds the fragment_news_indicator binding from an inflated root. mapBindings fills a slot
 * array, with slot 0 as the root and slots 1 and 2 from sViewsWithIds. The private constructor
 * casts those two slots into the tab strip and the pager. No variables or observed fields exist,
 * so the bind pass is empty.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for fragment_news_indicator with no variables: it only resolves the tab strip and pager.
 */
public class FragmentNewsIndicatorBindingImpl extends FragmentNewsIndicatorBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        // Slot numbers must match the casts below: tabLayout is bindings[1] and viewPager is
        // bindings[2]. The size 3 passed to mapBindings holds them plus the root.
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public FragmentNewsIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentNewsIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.angcyo.tablayout.DslTabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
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
