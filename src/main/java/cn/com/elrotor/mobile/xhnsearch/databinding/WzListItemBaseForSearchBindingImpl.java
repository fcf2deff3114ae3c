/*
 * The constructor maps the root's tagged children into slots 1 to 11 by id, hands them to the base
 * class and marks everything dirty. A single dirty bit under a lock decides whether a bind is
 * pending. executeBindings clears that bit and writes the model's title and content, or null
 * without a model.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnsearch.BR;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

/**
 * Shows the view model's title and content; the row sets the rest. A new view model is bound at
 * once, so the row can mark the keyword in the title it shows.
 */
public class WzListItemBaseForSearchBindingImpl extends WzListItemBaseForSearchBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the index in the bindings array that the constructor casts and passes on;
        // index 0 is the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.ll_images, 3);
        sViewsWithIds.put(R.id.image_layout1, 4);
        sViewsWithIds.put(R.id.image_layout2, 5);
        sViewsWithIds.put(R.id.image_layout3, 6);
        sViewsWithIds.put(R.id.iv_image1, 7);
        sViewsWithIds.put(R.id.iv_image2, 8);
        sViewsWithIds.put(R.id.iv_image3, 9);
        sViewsWithIds.put(R.id.tv_status, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
    }

    /**
     * -1L sets every bit, so the binding counts as pending before its first bind.
     */
    private long mDirtyFlags = -1L;

    public WzListItemBaseForSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private WzListItemBaseForSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3],
                (FrameLayout) bindings[4], (FrameLayout) bindings[5], (FrameLayout) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // The root is tagged with this binding so it can be found again from the view.
        setRootTag(root);
        // The first bind is only scheduled here, not run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, so a full invalidation and a model change mark the same state.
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
        // Only BR.viewModel is accepted; any other id returns false so the caller knows it was not
        // set.
        if (BR.viewModel == variableId) {
            setViewModel((ZWItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZWItemViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The bind runs at once, so title and content are already on screen when setViewModel
        // returns.
        executePendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a model set during the bind marks
            // the binding dirty again.
            mDirtyFlags = 0;
        }
        ZWItemViewModel viewModel = mViewModel;
        // A null model clears both texts.
        tvTitle.setText(viewModel == null ? null : viewModel.title);
        tvContent.setText(viewModel == null ? null : viewModel.content);
    }
}
