/*
 * Fills a comment row from a XiangWenCommentViewModel. The name, content and time views land at
 * slots 1 to 3 of a four-slot array, with slot 0 being the root. A model set through setVariable
 * or setViewModel dirties bit 1 and queues a rebind. executeBindings copies user_name, content and
 * create_time straight into the views; a null model blanks all three.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentViewModel;
import cn.com.elrotor.mobile.xiangwen.BR;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * The binding of item_xw_comment_view: shows the view model's fields; a new view model binds them again.
 */
public class ItemXwCommentViewBindingImpl extends ItemXwCommentViewBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to the array slot the constructor reads for it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemXwCommentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemXwCommentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root's tag, replacing the tag cleared just above.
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
            setViewModel((XiangWenCommentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable XiangWenCommentViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any bit already set; with only one bit in use, this is the same as setting
            // 1.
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
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so all three views are filled from the same object.
        XiangWenCommentViewModel vm = mViewModel;
        tvName.setText(vm == null ? null : vm.user_name);
        tvContent.setText(vm == null ? null : vm.content);
        tvTime.setText(vm == null ? null : vm.create_time);
    }
}
