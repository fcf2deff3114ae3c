/*
 * Implements the function item binding: it maps four child views into slots, forwards them to the
 * base constructor, and handles the functionModel variable. Construction calls invalidateAll,
 * which sets a dirty flag and requests a rebind; executeBindings then only clears the flag. All
 * access to mDirtyFlags happens under the instance lock.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.BR;
import cn.com.elrotor.loginutil.R;

public class ItemFunctionviewLayoutBindingImpl extends ItemFunctionviewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the child views, and slot 0 is left for the FrameLayout root.
        sViewsWithIds.put(R.id.func_im, 1);
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.desc_tv, 3);
        sViewsWithIds.put(R.id.sub_image, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemFunctionviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFunctionviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        // The root FrameLayout is taken from slot 0 and its tag cleared once mapping is finished.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough for hasPendingBindings to report work outstanding.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the functionModel id is accepted; any other id returns false so the caller knows
        // the variable was not set.
        if (BR.functionModel == variableId) {
            setFunctionModel((cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFunctionModel(@Nullable cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel FunctionModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.functionModel = FunctionModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated, so resetting the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
