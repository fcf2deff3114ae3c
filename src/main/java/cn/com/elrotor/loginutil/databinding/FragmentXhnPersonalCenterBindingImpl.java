/*
 * Binds the personal-center fragment layout by mapping its views into a fixed array of slots and
 * handing them to the superclass constructor in one pass. The layout has no variables or observed
 * fields, so the binding lifecycle reduces to marking itself dirty on creation and clearing the
 * flag when bindings execute. Dirty state lives in mDirtyFlags, which is always read and written
 * under the instance lock.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

public class FragmentXhnPersonalCenterBindingImpl extends FragmentXhnPersonalCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are absent because
        // the root and the included head layout are located by other means.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.center_head_img, 3);
        sViewsWithIds.put(R.id.pc_username, 4);
        sViewsWithIds.put(R.id.jifen_layout, 5);
        sViewsWithIds.put(R.id.jifen_tv, 6);
        sViewsWithIds.put(R.id.login_tishi_tv, 7);
        sViewsWithIds.put(R.id.im_jifenrenwu, 8);
        sViewsWithIds.put(R.id.sign_vf, 9);
        sViewsWithIds.put(R.id.card_test_view, 10);
        sViewsWithIds.put(R.id.pc_read_history, 11);
        sViewsWithIds.put(R.id.pc_my_message, 12);
        sViewsWithIds.put(R.id.pc_my_message_ll, 13);
        sViewsWithIds.put(R.id.message_num, 14);
        sViewsWithIds.put(R.id.message_red_dot, 15);
        sViewsWithIds.put(R.id.my_collection_layout, 16);
        sViewsWithIds.put(R.id.pc_comment_layout, 17);
        sViewsWithIds.put(R.id.view_shadow, 18);
        sViewsWithIds.put(R.id.function_recyclerview, 19);
        sViewsWithIds.put(R.id.service_recyclerview, 20);
    }
    // views
    @Nullable
    private final FragmentMineHeadBinding mboundView1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentXhnPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 21 slots: slot 0 is the root, slot 1 the included head layout, and slots 2
        // through 20 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentXhnPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields; each later argument is cast from the
        // slot that sViewsWithIds gave its id.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[6]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[7]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[14]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView) bindings[20]
            , (android.widget.ViewFlipper) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[18]
            );
        // Slot 1 may be empty when the included head view is not in this layout variant, so the
        // nested binding stays null rather than failing.
        this.mboundView1 = (bindings[1] != null) ? FragmentMineHeadBinding.bind((android.view.View) bindings[1]) : null;
        // Clears the tag on the root view so it no longer carries the binding marker once mapping
        // is done.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to zero.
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
            // Returns true for every id without storing anything.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated here; clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
