/*
 * Shows a MultiplePicturesViewModel as a title and up to three pictures. Setting the model or
 * calling invalidateAll sets the one dirty bit and requests a rebind. executeBindings clears the
 * bit, writes titleText and walks the three image views. It loads a picture into each slot that
 * has one and clears the rest. The dirty state in mDirtyFlags is guarded by the binding's own
 * lock.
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
 * Binding for news_list_item_multiple_pictures: a news row with three pictures under its title.
 */
public class NewsListItemMultiplePicturesBindingImpl extends NewsListItemMultiplePicturesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the order in which the constructor passes the views to the
        // superclass.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.pic_one, 2);
        sViewsWithIds.put(R.id.pic_two, 3);
        sViewsWithIds.put(R.id.pic_three, 4);
    }

    private long mDirtyFlags = -1L;

    public NewsListItemMultiplePicturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsListItemMultiplePicturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind fills the views.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel viewModel) {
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
        com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel viewModel = this.viewModel;
        // A null model skips all writes, so the title and pictures keep their earlier content.
        if (viewModel != null) {
            titleView.setText(viewModel.titleText);
            // Putting the views in an array lets one loop match picture i to image view i.
            android.widget.ImageView[] views = {picOne, picTwo, picThree};
            for (int i = 0; i < views.length; i++) {
                // With two pictures, slots 0 and 1 load them and slot 2 is cleared; a null list
                // clears all three, and pictures past the third are ignored.
                if (viewModel.pictures != null && i < viewModel.pictures.size()) {
                    CommonBindingAdapters.loadImage(views[i], viewModel.pictures.get(i));
                } else {
                    // Clearing keeps an empty slot from still showing a picture from a model bound
                    // earlier.
                    views[i].setImageDrawable(null);
                }
            }
        }
    }
}
