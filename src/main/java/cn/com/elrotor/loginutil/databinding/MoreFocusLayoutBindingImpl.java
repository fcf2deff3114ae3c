/*
 * Concrete binding for more_focus_layout that resolves the root and tvFocusMore once and tracks a
 * pending rebind in a dirty-flag word. The constructor maps the views, tags the root and calls
 * invalidateAll, which sets flag bit 0 and requests a rebind. executeBindings later clears the
 * flags. The layout binds no variables or observables, so a rebind only resets the flags.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

public class MoreFocusLayoutBindingImpl extends MoreFocusLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps tv_focus_more to slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_focus_more, 1);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public MoreFocusLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 entries: index 0 with the root view and index 1 with the
        // view whose ID is tv_focus_more, as sViewsWithIds directs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MoreFocusLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is watched, which matches onFieldChange
        // reporting no change.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so executeBindings runs once even though there is nothing
        // to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes happen under this object's lock, which hasPendingBindings and
        // executeBindings also take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set when the field is initialised; the constructor's invalidateAll then
     * replaces them with 1, and executeBindings sets 0, which is the value hasPendingBindings
     * tests.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
