/*
 * Fills a topic row from a HuatiViewModel. tvTitle and tvDiscuss land at slots 1 and 2 of a
 * three-slot array, with slot 0 holding the root. Setting the model marks the single dirty bit and
 * queues a rebind. executeBindings then copies title and discussText into the two views.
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
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;

/**
 * The binding of huati_view: shows the view model's fields; a new view model binds them again.
 */
public class HuatiViewBindingImpl extends HuatiViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids; values are the array slots that mapBindings fills for them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDiscuss, 2);
    }

    private long mDirtyFlags = -1L;

    public HuatiViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HuatiViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, after the line above cleared the root's old tag,
        // so the binding can be found from the view.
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
        // Only BR.viewModel is accepted; other ids return false, so the caller knows the variable
        // is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((HuatiViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HuatiViewModel viewModel) {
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
        // The flags are cleared before the model is read, so a setViewModel call arriving during
        // the bind sets the bit again and gets its own rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        HuatiViewModel vm = mViewModel;
        tvTitle.setText(vm == null ? null : vm.title);
        // A null model sets both texts to null, which empties them.
        tvDiscuss.setText(vm == null ? null : vm.discussText);
    }
}
