/*
 * Puts a TitleLabelViewModel's title into one text view. The constructor finds title_view,
 * setViewModel records the model and schedules a rebind, and executeBindings copies the title.
 * mDirtyFlags, used only under the binding's lock, tells the library whether a pass is still due.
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
 * Binding for news_list_item_title_label: a label over a part of a list.
 */
public class NewsListItemTitleLabelBindingImpl extends NewsListItemTitleLabelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_view goes to slot 1, and mapBindings is asked for 2 slots, the root included.
        sViewsWithIds.put(R.id.title_view, 1);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * used.
     */
    private long mDirtyFlags = -1L;

    public NewsListItemTitleLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NewsListItemTitleLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]);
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
        // No observable fields are watched. The title is read once per pass, so later changes to
        // it show only after another setViewModel or invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind is scheduled, not run at once; executeBindings runs on a later frame.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // A null model skips the write and leaves the previous text in place.
            titleView.setText(viewModel.title);
        }
    }
}
