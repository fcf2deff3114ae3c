/*
 * Fills a news row from a NewsNormalViewModel. The constructor resolves the row's views through
 * mapBindings and the nested picture binding, then marks everything dirty. setViewModel stores the
 * model, raises the dirty bit and asks the data binding library for a rebind. The library later
 * calls executeBindings, which clears the bit and copies the title, time and first picture into
 * the views. mDirtyFlags is the state these calls share, and every method here reads and writes it
 * under the binding's own lock.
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
 * Binding for news_list_item_normal: the title, the time and the first picture of its NewsNormalViewModel.
 */
public class NewsListItemNormalBindingImpl extends NewsListItemNormalBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills, with the root at slot 0.
        // Each number is the index the private constructor casts from. No id is put at 6, because
        // the picture argument is built from pic_binding instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alternate_layout, 1);
        sViewsWithIds.put(R.id.default_layout, 2);
        sViewsWithIds.put(R.id.live_state_bottom, 3);
        sViewsWithIds.put(R.id.live_state_top, 4);
        sViewsWithIds.put(R.id.normal_tag, 5);
        sViewsWithIds.put(R.id.read_history_view, 7);
        sViewsWithIds.put(R.id.time_label, 8);
        sViewsWithIds.put(R.id.time_value, 9);
        sViewsWithIds.put(R.id.topic_tag, 10);
        sViewsWithIds.put(R.id.video_icon, 11);
    }

    /**
     * Bit 0x1 means the view model changed. The field starts at -1 (all bits set), and the
     * constructor's invalidateAll resets it to 0x1, so a pass is pending from creation until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NewsListItemNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 12 covers slots 0 to 11, the highest index in sViewsWithIds being 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NewsListItemNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields, which matches onFieldChange always returning
        // false. The picture binding is looked up by pic_binding under root and wraps that
        // layout's pic_view.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (cn.com.elrotor.mobile.common.views.livestateview.LiveStateView) bindings[3]
                , (cn.com.elrotor.mobile.common.views.livestateview.LiveStateView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , com.evnedor.wxhn.newslist.databinding.NewsListItemNormalPicBinding.bind(root.findViewById(R.id.pic_binding))
                , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can find it from the view. invalidateAll
        // then schedules the first binding pass.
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
        // No observable fields are registered, so no field change triggers a rebind; only
        // setViewModel and invalidateAll do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.viewModel; any other id reports false, so the caller learns
        // this layout lacks that variable. A value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that viewModel changed. requestRebind then
        // schedules executeBindings instead of running it now, so several sets before the next
        // pass are bound once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before viewModel is read, so a setViewModel that lands after this
            // point marks the binding dirty again and gets its own pass.
            mDirtyFlags = 0;
        }
        com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel viewModel = this.viewModel;
        // With a null model nothing is written, and the views keep what an earlier pass put there.
        if (viewModel != null) {
            readHistoryView.setText(viewModel.titleText);
            timeValue.setText(viewModel.timeText);
            // Only the first picture is shown: for a list of three URLs, pictures.get(0) is
            // loaded. For a null or empty list the image is cleared, so the view does not keep a
            // picture from an earlier model.
            if (viewModel.pictures != null && !viewModel.pictures.isEmpty()) {
                CommonBindingAdapters.loadImage(picBinding.picView, viewModel.pictures.get(0));
            } else {
                picBinding.picView.setImageDrawable(null);
            }
        }
    }
}
