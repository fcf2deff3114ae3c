/*
 * Fills a list card from its ListcardViewModel: the title and subtitle text views, and one new
 * TextView for each item in itemsLayout. Setting a model raises one dirty bit and requests a
 * rebind. The later executeBindings call clears the bits and copies the model into the views.
 * Dirty state lives in mDirtyFlags under the binding's own lock, so hasPendingBindings and the
 * rebind see one consistent value.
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
 * Binding for news_list_item_cardlist: a card of news: its title (the module's, carried in
 * moreUrl) and subtitle (the city of the city card) over its news' titles.
 */
public class NewsListItemCardlistBindingImpl extends NewsListItemCardlistBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Index 0 of the mapped array is the root, so the ids take slots 1 to 3, the order in
        // which the constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.items_layout, 2);
        sViewsWithIds.put(R.id.subtitle_view, 3);
    }

    /**
     * Any nonzero value means a rebind is pending; after construction only bit 0x1 is ever set,
     * and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public NewsListItemCardlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NewsListItemCardlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Clearing the root's tag and then storing this binding on the root lets the view be
        // mapped back to its binding.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel viewModel) {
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
        com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel viewModel = this.viewModel;
        // A null model leaves the views showing whatever they held before.
        if (viewModel != null) {
            titleView.setText(viewModel.moreUrl);
            subtitleView.setText(viewModel.subtitle);
            // Clearing first keeps a rebind from adding the items a second time; with three items,
            // every bind leaves exactly three TextViews.
            itemsLayout.removeAllViews();
            // Each item is cast to ListcardItemViewModel, so viewModel.items must be non-null and
            // hold only that type when it is bound.
            for (cn.com.elrotor.mobile.base.customview.BaseViewModel item : viewModel.items) {
                android.widget.TextView itemTitle = new android.widget.TextView(itemsLayout.getContext());
                itemTitle.setText(((com.evnedor.wxhn.newslist.home.views.listcard.ListcardItemViewModel) item).titleText);
                itemsLayout.addView(itemTitle);
            }
        }
    }
}
