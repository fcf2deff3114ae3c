/*
 * Resolves the views of comment_bottom_bar into its parent's typed fields and does nothing more,
 * since the layout binds no variables and observes no fields. The public constructor has
 * mapBindings walk the view tree and fill an array of six. Slot 0 holds the root, and each view
 * whose id appears in sViewsWithIds goes to that id's index. The private constructor then casts
 * those slots into the parent's fields. The dirty-flag methods keep the library's rebind cycle
 * going, but executeBindings only clears the flag.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for comment_bottom_bar with no variables and no observed fields. It only resolves view references.
 */
public class CommentBottomBarBindingImpl extends CommentBottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1 to 5 must match the casts at the same positions in the private constructor;
        // changing one without the other hands a view to a cast of the wrong type.
        sViewsWithIds.put(R.id.btn_pinglun, 1);
        sViewsWithIds.put(R.id.btn_to_detail, 2);
        sViewsWithIds.put(R.id.comment_layout, 3);
        sViewsWithIds.put(R.id.iv_biaoqing, 4);
        sViewsWithIds.put(R.id.view_flipper, 5);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; it is read and written only under this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public CommentBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommentBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ViewFlipper) bindings[5]
            );
        ((View) bindings[0]).setTag(null);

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
        synchronized(this) {
            mDirtyFlags = 0;
        }

    }
}
