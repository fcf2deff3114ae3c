/*
 * Binds the home layout's five views without any data expressions. The constructor resolves slot 0
 * by tag and slots 1 to 4 by id, passes them to the superclass, and schedules one rebind. With no
 * observed fields and no variables, the dirty bit only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public class ActivityXhnhHomeBindingImpl extends ActivityXhnhHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_register, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.mViewPager, 4);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The single bit 0x1 means a rebind is pending. The value is -1 only until the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityXhnhHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityXhnhHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange below reports no change for every id.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.angcyo.tablayout.DslTabLayout) bindings[3]
            );
        // Clears the root's lookup tag once it is resolved; setRootTag then stores this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, but clearing the flags is what lets hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
