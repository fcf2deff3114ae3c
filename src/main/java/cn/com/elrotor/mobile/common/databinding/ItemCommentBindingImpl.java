/*
 * Fills the twenty-two typed fields of item_comment and binds nothing else. The public constructor
 * asks mapBindings for an array of 23 slots: slot 0 holds the root and slots 1 to 22 hold the ids
 * in sViewsWithIds. The private constructor casts each slot into its field in the parent's
 * parameter order. setVariable accepts any variable and stores nothing, and onFieldChange reports
 * no change. A rebind only clears mDirtyFlags, so no expression updates any view.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for item_comment with no variables and no observed fields. It only resolves view references.
 */
public class ItemCommentBindingImpl extends ItemCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The number given to each id is its slot in the bindings array. It must match the cast at
        // the same index in the private constructor and stay below 23, the array's size.
        sViewsWithIds.put(R.id.address_layout, 1);
        sViewsWithIds.put(R.id.address_text, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.avatar_layout, 4);
        sViewsWithIds.put(R.id.comment_content, 5);
        sViewsWithIds.put(R.id.comment_content_layout, 6);
        sViewsWithIds.put(R.id.comment_like_vf, 7);
        sViewsWithIds.put(R.id.comment_time, 8);
        sViewsWithIds.put(R.id.delete_btn, 9);
        sViewsWithIds.put(R.id.delete_vf, 10);
        sViewsWithIds.put(R.id.digest_icon, 11);
        sViewsWithIds.put(R.id.like_layout, 12);
        sViewsWithIds.put(R.id.location_text, 13);
        sViewsWithIds.put(R.id.lv_Item_likes_count, 14);
        sViewsWithIds.put(R.id.news_layout, 15);
        sViewsWithIds.put(R.id.news_title, 16);
        sViewsWithIds.put(R.id.nine_grid_layout, 17);
        sViewsWithIds.put(R.id.reply_layout, 18);
        sViewsWithIds.put(R.id.reply_list, 19);
        sViewsWithIds.put(R.id.reply_more_layout, 20);
        sViewsWithIds.put(R.id.reply_more_text, 21);
        sViewsWithIds.put(R.id.user_name, 22);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, so a caller setting a variable sees
        // success even though nothing in the row changes.
        return true;
    }

    /**
     * Every bit starts set, so hasPendingBindings reports true before the first binding pass; each
     * read and write happens under this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one slot for the root plus one for each of the 22 entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (cn.com.elrotor.mobile.common.views.ExpandableTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ViewFlipper) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ViewFlipper) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (cn.com.elrotor.mobile.common.views.ninegrid.CommentNineGridLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        ((View) bindings[0]).setTag(null);

        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a binding pass is scheduled that will
        // run executeBindings and clear the flag.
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
