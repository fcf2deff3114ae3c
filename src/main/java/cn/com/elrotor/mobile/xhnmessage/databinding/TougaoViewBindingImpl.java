/*
 * The binding keeps one dirty bit: it starts set, setViewModel sets it again and asks for a
 * rebind, and executeBindings clears it and copies the view model's title, content and time into
 * the text views. A null view model clears all three texts. No observable fields are watched, so
 * changes inside the view model show only after setViewModel is called again.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.BR;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel;

/**
 * Shows the view model's title, content and time; a new view model rebinds them.
 */
public class TougaoViewBindingImpl extends TougaoViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.time_view, 3);
    }

    private long mDirtyFlags = -1L;

    public TougaoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TougaoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base constructor's order: content (2), time (3), title (1).
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty; with a single flag bit that is just 1.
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
        // Only viewModel is accepted; any other id returns false so the caller knows nothing was
        // set.
        if (BR.viewModel == variableId) {
            setViewModel((TougaoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TougaoViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before mViewModel is read, so a setViewModel arriving during this
            // call marks dirty again and gets its own rebind.
            mDirtyFlags = 0;
        }
        TougaoViewModel viewModel = mViewModel;
        titleView.setText(viewModel == null ? null : viewModel.title);
        contentView.setText(viewModel == null ? null : viewModel.messageContent);
        timeView.setText(viewModel == null ? null : viewModel.createTime);
    }
}
