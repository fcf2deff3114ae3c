/*
 * Shows a city's name from a CityTypeViewModel. The one mapped view, tvName, sits at slot 1 of a
 * two-slot array, with the root at 0. Assigning a model marks dirty bit 1, notifies viewModel
 * listeners and queues a rebind that copies getArea_name into tvName.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

/**
 * The binding of item_xw_city_view: shows the view model's fields; a new view model binds them again.
 */
public class ItemXwCityViewBindingImpl extends ItemXwCityViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
    }

    /**
     * -1L keeps every bit dirty until invalidateAll sets it to 1 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemXwCityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemXwCityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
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
        // Returns true only for BR.viewModel; a value of another type throws in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CityTypeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CityTypeViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only queues the rebind; the views change later, when executeBindings runs, not inside
        // this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is zeroed before the read, so a model set mid-bind marks the binding dirty
            // again.
            mDirtyFlags = 0;
        }
        CityTypeViewModel vm = mViewModel;
        // A null model writes null, which clears the name.
        tvName.setText(vm == null ? null : vm.getArea_name());
    }
}
