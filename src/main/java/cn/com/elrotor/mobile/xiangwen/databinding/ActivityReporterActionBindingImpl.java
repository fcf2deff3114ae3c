/*
 * Maps the layout's four id'd views into the binding's fields and keeps a dirty flag that
 * invalidateAll sets and executeBindings clears. Because setVariable and onFieldChange both return
 * false, a rebind changes nothing in the views and only clears the flag.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import cn.com.elrotor.mobile.xiangwen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binding of activity_reporter_action: it binds no variable, only the views it names.
 */
public class ActivityReporterActionBindingImpl extends ActivityReporterActionBinding {
    /**
     * Each id maps to the slot of the bindings array that mapBindings fills; slots 1 to 4 must
     * match the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btnComplaint, 4);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityReporterActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: slot 0, which the constructor untags, and the four from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityReporterActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SmartRefreshLayout) bindings[1], (RecyclerView) bindings[2], (View) bindings[3], (View) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written here and read or cleared in hasPendingBindings and executeBindings,
        // all under the same lock.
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
        // No variables exist, so every variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding step; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
