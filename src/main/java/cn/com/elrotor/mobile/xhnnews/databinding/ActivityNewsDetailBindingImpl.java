/*
 * Builds the detail screen's binding from a single walk over the view tree. mapBindings fills a
 * 23-slot array using the ids in sViewsWithIds, and the constructor casts or wraps each slot into
 * the parent's fields. This layout binds nothing of its own; invalidation, pending checks,
 * execution and the lifecycle owner are all passed on to the toolbar binding.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for activity_news_detail with no variables: it resolves its views, binds the included
 * toolbar (banner_bar) and wraps the bottom bar. Its own slots start at 10, above the
 * toolbar's binding_N tags that the walk over the tree also meets.
 */
public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id top_layout lands in bindings[10], which the constructor
        // casts to LinearLayout and passes as topLayout.
        sViewsWithIds.put(R.id.top_layout, 10);
        sViewsWithIds.put(R.id.video_container, 11);
        sViewsWithIds.put(R.id.video_player_view, 12);
        sViewsWithIds.put(R.id.btn_video_back, 13);
        sViewsWithIds.put(R.id.btn_video_hide, 14);
        sViewsWithIds.put(R.id.btn_video_share, 15);
        sViewsWithIds.put(R.id.btn_video_audio, 16);
        sViewsWithIds.put(R.id.iv_video_audio, 17);
        sViewsWithIds.put(R.id.lottie_video_audio, 18);
        sViewsWithIds.put(R.id.tips_container, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        // Slot 21 is the included toolbar's root and is wrapped in BannerBarBindingImpl; slot 22
        // is wrapped in NewsDetailBottomBarBinding. Neither is cast.
        sViewsWithIds.put(R.id.detail_toolbar, 21);
        sViewsWithIds.put(R.id.detail_bottom_bar, 22);
    }

    public ActivityNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indexes 0 to 22, the highest id slot; adding an id above 22 needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private ActivityNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new BannerBarBindingImpl(bindingComponent, (View) bindings[21])
            , new NewsDetailBottomBarBinding((View) bindings[22])
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (cn.com.elrotor.mobile.video.view.PrepareView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        // Marks the toolbar dirty too; without this, its own bindings would not be redone with
        // this one.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the toolbar can have pending work, since this layout holds no expressions of its
        // own.
        return toolbar.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested toolbar binding uses the same lifecycle as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }
}
