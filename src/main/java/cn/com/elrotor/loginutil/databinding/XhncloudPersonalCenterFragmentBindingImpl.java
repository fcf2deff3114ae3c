/*
 * Fills the personal center view fields by walking the inflated view tree once into a 61-slot
 * array and passing the entries by index to the parent constructor. A static table maps view ids
 * to array slots; slots 0 to 2 are absent from it and hold the root FrameLayout, signContainer and
 * the included top bar, which mapBindings fills outside that table. With no variables and no
 * observed fields, the dirty-flag methods only track whether the first rebind is still pending:
 * construction sets the flag and requests a rebind, and executeBindings clears it.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

public class XhncloudPersonalCenterFragmentBindingImpl extends XhncloudPersonalCenterFragmentBinding {

    /**
     * Null because mapBindings tracks no included layout here; the top bar in slot 2 is bound
     * separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the bindings array; for example R.id.center_head_img
     * maps to 3, so bindings[3] becomes centerHeadImg. Every slot must stay below the 61 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final TopBarLayoutBinding mboundView01;
    /**
     * Starts with every bit set and stays nonzero while a rebind is pending; after construction it
     * is read and written only inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_head_img, 3);
        sViewsWithIds.put(R.id.login_text, 4);
        sViewsWithIds.put(R.id.login_arrow, 5);
        sViewsWithIds.put(R.id.my_jifen_layout, 6);
        sViewsWithIds.put(R.id.my_jifen_tv, 7);
        sViewsWithIds.put(R.id.vf_sign_btn, 8);
        sViewsWithIds.put(R.id.sign_btn, 9);
        sViewsWithIds.put(R.id.signed_btn, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.duanshipin_layout, 12);
        sViewsWithIds.put(R.id.shoucang_layout, 13);
        sViewsWithIds.put(R.id.my_comment_layout, 14);
        sViewsWithIds.put(R.id.my_baoliao_layout, 15);
        sViewsWithIds.put(R.id.tuiguangdashi_layout, 16);
        sViewsWithIds.put(R.id.im_tuiguangdashi, 17);
        sViewsWithIds.put(R.id.tv_tuiguangdashi, 18);
        sViewsWithIds.put(R.id.im_tuiguangdashi_arrow, 19);
        sViewsWithIds.put(R.id.tuiguangdashi_underline, 20);
        sViewsWithIds.put(R.id.my_pushlist_layout, 21);
        sViewsWithIds.put(R.id.im_24hor, 22);
        sViewsWithIds.put(R.id.tv_24hor, 23);
        sViewsWithIds.put(R.id.im_24hor_arrow, 24);
        sViewsWithIds.put(R.id.my_pushlist_underline, 25);
        sViewsWithIds.put(R.id.change_info_layout, 26);
        sViewsWithIds.put(R.id.change_info_im, 27);
        sViewsWithIds.put(R.id.tv_change_info, 28);
        sViewsWithIds.put(R.id.im_change_info_arrow, 29);
        sViewsWithIds.put(R.id.change_info_underline, 30);
        sViewsWithIds.put(R.id.wz_comment_layout, 31);
        sViewsWithIds.put(R.id.wz_comment_im, 32);
        sViewsWithIds.put(R.id.tv_wz_comment, 33);
        sViewsWithIds.put(R.id.im_wz_comment_arrow, 34);
        sViewsWithIds.put(R.id.wz_comment_underline, 35);
        sViewsWithIds.put(R.id.jifen_layout, 36);
        sViewsWithIds.put(R.id.jifen_im, 37);
        sViewsWithIds.put(R.id.tv_jifen, 38);
        sViewsWithIds.put(R.id.im_jifen_arrow, 39);
        sViewsWithIds.put(R.id.feedback_layout, 40);
        sViewsWithIds.put(R.id.feedback_im, 41);
        sViewsWithIds.put(R.id.tv_feedback, 42);
        sViewsWithIds.put(R.id.im_feedback_arrow, 43);
        sViewsWithIds.put(R.id.privacy_layout, 44);
        sViewsWithIds.put(R.id.privacy_im, 45);
        sViewsWithIds.put(R.id.tv_privacy, 46);
        sViewsWithIds.put(R.id.im_privacy_arrow, 47);
        sViewsWithIds.put(R.id.user_agreement_layout, 48);
        sViewsWithIds.put(R.id.user_agreement_im, 49);
        sViewsWithIds.put(R.id.tv_user_agreement, 50);
        sViewsWithIds.put(R.id.im_user_agreement_arrow, 51);
        sViewsWithIds.put(R.id.about_newhn, 52);
        sViewsWithIds.put(R.id.about_im, 53);
        sViewsWithIds.put(R.id.tv_about, 54);
        sViewsWithIds.put(R.id.im_about_arrow, 55);
        sViewsWithIds.put(R.id.setting_layout, 56);
        sViewsWithIds.put(R.id.cloud_im, 57);
        sViewsWithIds.put(R.id.tv_cloud, 58);
        sViewsWithIds.put(R.id.im_cloud_arrow, 59);
        sViewsWithIds.put(R.id.bottom_line, 60);
    }

    public XhncloudPersonalCenterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks root once and returns an array indexed 0 through 60, filled from
        // sViewsWithIds and the slots it locates by itself; a view missing from the layout leaves
        // its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 61,
                sIncludes, sViewsWithIds));
    }

    private XhncloudPersonalCenterFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Casts and positions must match the parent constructor parameter for parameter, and the
        // local field count of 0 means no observable fields are watched. Example: aboutIm takes
        // bindings[53] because R.id.about_im maps to 53, and bottomLine takes bindings[60] from
        // R.id.bottom_line.
        super(bindingComponent, root, 0, (ImageView) bindings[53], (RelativeLayout) bindings[52],
                (View) bindings[60], (ImageView) bindings[3], (ImageView) bindings[27],
                (RelativeLayout) bindings[26], (LinearLayout) bindings[30], (ImageView) bindings[57],
                (RelativeLayout) bindings[12], (ImageView) bindings[41], (RelativeLayout) bindings[40],
                (ImageView) bindings[22], (ImageView) bindings[24], (ImageView) bindings[55],
                (ImageView) bindings[29], (ImageView) bindings[59], (ImageView) bindings[43],
                (ImageView) bindings[39], (ImageView) bindings[47], (ImageView) bindings[17],
                (ImageView) bindings[19], (ImageView) bindings[51], (ImageView) bindings[34],
                (ImageView) bindings[37], (RelativeLayout) bindings[36], (LinearLayout) bindings[11],
                (ImageView) bindings[5], (VocTextView) bindings[4], (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[14], (LinearLayout) bindings[6], (VocTextView) bindings[7],
                (RelativeLayout) bindings[21], (LinearLayout) bindings[25], (ImageView) bindings[45],
                (RelativeLayout) bindings[44], (RelativeLayout) bindings[56], (RelativeLayout) bindings[13],
                (ImageView) bindings[9], (ImageView) bindings[10], (LinearLayout) bindings[1],
                (RelativeLayout) bindings[16], (LinearLayout) bindings[20], (VocTextView) bindings[23],
                (VocTextView) bindings[54], (VocTextView) bindings[28], (VocTextView) bindings[58],
                (VocTextView) bindings[42], (VocTextView) bindings[38], (VocTextView) bindings[46],
                (VocTextView) bindings[18], (VocTextView) bindings[50], (VocTextView) bindings[33],
                (ImageView) bindings[49], (RelativeLayout) bindings[48], (ViewFlipper) bindings[8],
                (ImageView) bindings[32], (RelativeLayout) bindings[31], (LinearLayout) bindings[35]);
        mboundView0 = (FrameLayout) bindings[0];
        // The tag is reset to null once the view has been collected into the array; signContainer
        // gets the same treatment below.
        mboundView0.setTag(null);
        // the included top bar layout is optional
        mboundView01 = bindings[2] != null ? TopBarLayoutBinding.bind((View) bindings[2]) : null;
        signContainer.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending; 1 is the only bit this binding ever
            // sets.
            mDirtyFlags = 1L;
        }
        // Runs after the lock is released and only schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no binding expressions, clearing the flag is the only work, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll call until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, ignores the value and reports it as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, so no field change triggers a rebind, matching the zero
        // local fields registered in the constructor.
        return false;
    }
}
