/*
 * Finds the settings screen's 43 id'd views in one mapBindings pass over the root. It then passes
 * them, cast to VocTextView, LinearLayout, SwitchButton, ImageView, ViewFlipper or plain View, to
 * the NewSettingActivityBinding constructor in slot order. The slot numbers in the static table
 * and the indexes in the private constructor must agree. An id placed in a slot whose cast type
 * differs fails with ClassCastException when the screen is built. An id left out of the table
 * gives a null field.
 */
package cn.com.elrotor.loginutil.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Concrete binding for the settings layout. The layout has no bound variables or observed fields,
 * so a rebind only clears the dirty flag.
 */
public class NewSettingActivityBindingImpl extends NewSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1L sets every bit, so bindings count as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root; slots 1 to 43 follow the base constructor's order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_1, 1);
        sViewsWithIds.put(R.id.about_us_layout, 2);
        sViewsWithIds.put(R.id.text_2, 3);
        sViewsWithIds.put(R.id.agreement_layout, 4);
        sViewsWithIds.put(R.id.announcer_content_layout, 5);
        sViewsWithIds.put(R.id.text_3, 6);
        sViewsWithIds.put(R.id.text_4, 7);
        sViewsWithIds.put(R.id.item_layout4, 8);
        // Slots 9, 14, 22 and 36 are the four switches and are cast to SwitchButton; the layout
        // views at those ids must be that type.
        sViewsWithIds.put(R.id.switch_1, 9);
        sViewsWithIds.put(R.id.clear_cache_content_layout, 10);
        sViewsWithIds.put(R.id.text_5, 11);
        sViewsWithIds.put(R.id.text_6, 12);
        sViewsWithIds.put(R.id.item_layout6, 13);
        sViewsWithIds.put(R.id.switch_2, 14);
        sViewsWithIds.put(R.id.cloud_clear_cache_content_layout, 15);
        sViewsWithIds.put(R.id.text_7, 16);
        sViewsWithIds.put(R.id.text_8, 17);
        sViewsWithIds.put(R.id.text_9, 18);
        sViewsWithIds.put(R.id.cloud_font_size_layout, 19);
        sViewsWithIds.put(R.id.text_10, 20);
        sViewsWithIds.put(R.id.item_layout9, 21);
        sViewsWithIds.put(R.id.switch_3, 22);
        sViewsWithIds.put(R.id.text_11, 23);
        sViewsWithIds.put(R.id.text_12, 24);
        sViewsWithIds.put(R.id.cloud_version_layout, 25);
        sViewsWithIds.put(R.id.text_13, 26);
        sViewsWithIds.put(R.id.cloud_video_setting_layout, 27);
        sViewsWithIds.put(R.id.text_14, 28);
        sViewsWithIds.put(R.id.copyright_layout, 29);
        // Slot 30 is the only ImageView and slot 31 the only ViewFlipper among the 43.
        sViewsWithIds.put(R.id.arrow_image, 30);
        sViewsWithIds.put(R.id.view_flipper, 31);
        sViewsWithIds.put(R.id.text_15, 32);
        sViewsWithIds.put(R.id.privacy_layout, 33);
        sViewsWithIds.put(R.id.text_16, 34);
        sViewsWithIds.put(R.id.item_layout14, 35);
        sViewsWithIds.put(R.id.switch_4, 36);
        sViewsWithIds.put(R.id.item_layout15, 37);
        sViewsWithIds.put(R.id.text_17, 38);
        // The divider is cast only to View, so any view type is accepted in that slot.
        sViewsWithIds.put(R.id.divider, 39);
        sViewsWithIds.put(R.id.text_18, 40);
        sViewsWithIds.put(R.id.version_layout, 41);
        sViewsWithIds.put(R.id.text_19, 42);
        sViewsWithIds.put(R.id.video_setting_layout, 43);
    }

    public NewSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots are the root at 0 plus the 43 ids in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44,
                sIncludes, sViewsWithIds));
    }

    private NewSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (VocTextView) bindings[1], (LinearLayout) bindings[2], (VocTextView) bindings[3],
                (LinearLayout) bindings[4], (LinearLayout) bindings[5], (VocTextView) bindings[6],
                (VocTextView) bindings[7], (LinearLayout) bindings[8], (SwitchButton) bindings[9],
                (LinearLayout) bindings[10], (VocTextView) bindings[11], (VocTextView) bindings[12],
                (LinearLayout) bindings[13], (SwitchButton) bindings[14], (LinearLayout) bindings[15],
                (VocTextView) bindings[16], (VocTextView) bindings[17], (VocTextView) bindings[18],
                (LinearLayout) bindings[19], (VocTextView) bindings[20], (LinearLayout) bindings[21],
                (SwitchButton) bindings[22], (VocTextView) bindings[23], (VocTextView) bindings[24],
                (LinearLayout) bindings[25], (VocTextView) bindings[26], (LinearLayout) bindings[27],
                (VocTextView) bindings[28], (LinearLayout) bindings[29], (ImageView) bindings[30],
                (ViewFlipper) bindings[31], (VocTextView) bindings[32], (LinearLayout) bindings[33],
                (VocTextView) bindings[34], (LinearLayout) bindings[35], (SwitchButton) bindings[36],
                (LinearLayout) bindings[37], (VocTextView) bindings[38], (View) bindings[39],
                (VocTextView) bindings[40], (LinearLayout) bindings[41], (VocTextView) bindings[42],
                (LinearLayout) bindings[43]);
        // The root's tag is cleared before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind, which only clears it.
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
            // True between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports false for any id, since the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock guards the flag, which invalidateAll and hasPendingBindings also read or
            // write under the same monitor.
            mDirtyFlags = 0;
        }
    }
}
