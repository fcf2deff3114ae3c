/*
 * Fills an interaction row from an InteractViewModel. mapBindings builds a five-slot array: slot
 * 0, the root, becomes interactLayout, and the title, content and time views come from slots 2, 3
 * and 4. A new model sets dirty bit 1, notifies viewModel listeners and queues a rebind.
 * executeBindings then writes getRelated_title, getContent and getTime into the three views.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;

/**
 * The binding of item_xw_interact_view: shows the view model's fields; a new view model binds them again.
 */
public class ItemXwInteractViewBindingImpl extends ItemXwInteractViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots start at 2 here; each id's value is the index the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemXwInteractViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemXwInteractViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is both the root view and interactLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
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
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Other ids are refused; a non-null value of another type fails the cast.
            setViewModel((InteractViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InteractViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so a model set during the bind marks the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        InteractViewModel vm = mViewModel;
        tvTitle.setText(vm == null ? null : vm.getRelated_title());
        tvContent.setText(vm == null ? null : vm.getContent());
        // A null model writes null to all three views, leaving them empty.
        tvTime.setText(vm == null ? null : vm.getTime());
    }
}
