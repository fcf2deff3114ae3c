/*
 * Binds a TitleGridViewModel to the title grid layout by tracking its focused ObservableBoolean
 * and passing that value to CommonBindingAdapters.setSelectedState for the image view.
 * setViewModel and changes to focused set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, moves the listener to the current focused
 * observable and applies its value. The grid, row and title views are only looked up by id here
 * and get no bound values.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;

public class TitleGridViewBindingImpl extends TitleGridViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 4 hold views found by id. Slot 0 is the root and slot 1 is the image view, so
        // mapBindings needs an array of 5.
        sViewsWithIds.put(R.id.ll_one, 2);
        sViewsWithIds.put(R.id.title_view_id, 3);
        sViewsWithIds.put(R.id.grid_view_id, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * 0x1 means focused changed, 0x2 means a view model was set and 0x4 means invalidateAll ran.
     * The value -1 stays until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TitleGridViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TitleGridViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One tracked observable: the focused field, registered under local id 0.
        super(bindingComponent, root, 1
            , (cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The image view carries a binding expression, so its binding tag is cleared like the
        // root's.
        this.imageView.setTag(null);
        setRootTag(root);
        // Ensures the first pass applies a selected state even with no view model, in which case
        // the value is false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x7 mask, so the next pass reads focused again.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read focused from the new view model and move the
            // listener to that observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the focused registration. Other ids return false and schedule
                // nothing.
                return onChangeViewModelFocused((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFocused(androidx.databinding.ObservableBoolean ViewModelFocused, int fieldId) {
        // ObservableBoolean.set reports a whole-object change, so this marks 0x1. Returning true
        // asks the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes made during binding set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.focused
        androidx.databinding.ObservableBoolean ViewModelFocused = null;
        // viewModel
        cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel viewModel = mViewModel;
        // viewModel.focused.get()
        boolean viewModelFocusedGet = false;

        // All three bits lead to the same work because the only output depends on focused alone.
        // Example: after focused.set(true), dirtyFlags 0x1 passes this check, the value true is
        // read and setSelectedState receives true.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.focused
                    ViewModelFocused = viewModel.focused;
                }
                // Replaces the listener on any earlier focused observable. A null value, from a
                // missing view model or field, only removes it.
                updateRegistration(0, ViewModelFocused);
                if (ViewModelFocused != null) {
                    // read viewModel.focused.get()
                    viewModelFocusedGet = ViewModelFocused.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives false when there is no view model or no focused observable.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setSelectedState(this.imageView, viewModelFocusedGet);
        }
    }
}
