/*
 * Binds a witness row's view model to its title text and picture. The public constructor has
 * mapBindings fill three slots: slot 0 is the root, and slots 1 and 2 are the title and picture
 * views from sViewsWithIds. The constructor then clears the root's tag, sets the root tag and
 * calls invalidateAll, which schedules the first rebind. setVariable or setViewModel store the
 * model and mark the one dirty bit. executeBindings clears the bit and copies the witness's title
 * and picture into the views. Every read and write of mDirtyFlags happens under
 * synchronized(this).
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;

/**
 * Binding for news_list_item_witness: a witness (user video) row: its title over its picture.
 */
public class NewsListItemWitnessBindingImpl extends NewsListItemWitnessBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 and 2 must match the private constructor, which casts bindings[1] to the
        // TextView and bindings[2] to the ImageView.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.pic_view, 2);
    }

    /**
     * With all bits set, a new binding reports pending work even before invalidateAll narrows the
     * flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public NewsListItemWitnessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NewsListItemWitnessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is watched and no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.home.views.witnessview.WitnessViewModel) variable);
            return true;
        }
        // Returning false tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.witnessview.WitnessViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so later setViewModel calls during this pass don't
        // change which model is bound.
        com.evnedor.wxhn.newslist.home.views.witnessview.WitnessViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // When the model or its witness is null, nothing is written, and the views keep
            // whatever they last showed.
            if (viewModel.getWitness() != null) {
                titleView.setText(viewModel.getWitness().title);
                CommonBindingAdapters.loadImage(picView, viewModel.getWitness().picture);
            }
        }
    }
}
