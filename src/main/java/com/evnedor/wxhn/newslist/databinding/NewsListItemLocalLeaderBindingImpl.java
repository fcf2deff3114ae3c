/*
 * Binds a LocalLeaderItemViewModel to news_list_item_local_leader, a layout of thirteen views with
 * ids of which only four are filled. Those four are the name, position and summary text, plus the
 * icon image handed to CommonBindingAdapters.loadImage. The constructor maps every id into an
 * array, passes the views to the superclass and then marks everything dirty. Setting the model
 * stores it in mViewModel, sets the dirty bit, notifies BR.viewModel listeners and requests a
 * rebind. executeBindings then clears the bit and writes the views.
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
 * Binding for news_list_item_local_leader: the name, position, summary and picture of its LocalLeaderItemViewModel.
 */
public class NewsListItemLocalLeaderBindingImpl extends NewsListItemLocalLeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets its own slot from 1 to 13, and the constructor reads bindings[n] in this
        // same order, so moving an entry here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.time_text, 2);
        sViewsWithIds.put(R.id.icon_image, 3);
        sViewsWithIds.put(R.id.source_text, 4);
        sViewsWithIds.put(R.id.comment_text, 5);
        sViewsWithIds.put(R.id.item_layout, 6);
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.thumb_image, 8);
        sViewsWithIds.put(R.id.tag_text, 9);
        sViewsWithIds.put(R.id.level_text, 10);
        sViewsWithIds.put(R.id.position_text, 11);
        sViewsWithIds.put(R.id.read_text, 12);
        sViewsWithIds.put(R.id.summary_text, 13);
    }

    /**
     * One bit, 0x1, means the model still has to be copied into the views; 0 means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public NewsListItemLocalLeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at index 0 and the thirteen views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private NewsListItemLocalLeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[9]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[10]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[11]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[12]
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first rebind writes the model's values.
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
        // Returning false means no change inside the model triggers a rebind; only setViewModel or
        // invalidateAll do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, leaving the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.home.views.localleaderitemview.LocalLeaderItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.localleaderitemview.LocalLeaderItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the new model before the views change, because the rebind requested
        // next runs later.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.evnedor.wxhn.newslist.home.views.localleaderitemview.LocalLeaderItemViewModel viewModel = this.mViewModel;
        // A null model skips every write, so the views keep what they showed before; the time,
        // source, comment, tag, level, read and thumbnail views are never written here.
        if (viewModel != null) {
            nameText.setText(viewModel.name);
            positionText.setText(viewModel.position);
            summaryText.setText(viewModel.summary);
            CommonBindingAdapters.loadImage(iconImage, viewModel.icon);
        }
    }
}
