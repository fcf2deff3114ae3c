/*
 * Maps the layout's smartRefreshLayout into the binding's field and keeps a dirty flag that
 * invalidateAll sets and executeBindings clears; with no variables and no observed fields, a
 * rebind only clears that flag.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.com.elrotor.mobile.xiangwen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binding of activity_xiang_wen_complaint_list: it binds no variable, only the views it names.
 */
public class ActivityXiangWenComplaintListBindingImpl extends ActivityXiangWenComplaintListBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array is the one the private constructor casts to
        // SmartRefreshLayout.
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
    }

    /**
     * All bits set, so the binding reads as pending until invalidateAll stores 1 and
     * executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityXiangWenComplaintListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: slot 0, which is untagged below, and slot 1 for the refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityXiangWenComplaintListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view with this id that isn't a SmartRefreshLayout throws ClassCastException here.
        super(bindingComponent, root, 0, (SmartRefreshLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
