/*
 * Binds the my-messages layout, which has a LinearLayout root and nothing else to map or fill.
 * Construction maps the tree into one slot, hands slot 0 to the parent as rootView, stores this
 * binding on the root, and marks itself dirty so a rebind is queued. That rebind only zeroes the
 * flag.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * The binding of activity_xiang_wen_my_message: it binds no variable, only the views it names.
 */
public class ActivityXiangWenMyMessageBindingImpl extends ActivityXiangWenMyMessageBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * -1L marks all bits dirty until the constructor's invalidateAll sets exactly 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityXiangWenMyMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ActivityXiangWenMyMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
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
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the parent got a count of 0, so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
