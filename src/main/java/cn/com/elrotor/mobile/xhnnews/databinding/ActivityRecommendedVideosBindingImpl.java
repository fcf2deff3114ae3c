/*
 * Binds the recommended-videos screen's 31 view slots and keeps one text view's size in step with
 * an app-wide text size setting. The constructor resolves views into an array, hands them to the
 * superclass by slot, then marks everything dirty and asks for a rebind.
 * BaseApplication.sTextSizeProgress is observed as local field 0. A change there sets a dirty bit
 * through onFieldChange, and executeBindings later reads and clears the bits under the instance
 * lock and applies the new size. Bit 0x1 means the size LiveData changed and bit 0x2 means a full
 * invalidation, and either one triggers the same recompute.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;

public class ActivityRecommendedVideosBindingImpl extends ActivityRecommendedVideosBinding {

    /**
     * No included layouts, so mapBindings resolves views only by id and by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent here because
     * those two views are found by tag and have their tags cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.ll_video_open, 5);
        sViewsWithIds.put(R.id.layout_video, 6);
        sViewsWithIds.put(R.id.player_container, 7);
        sViewsWithIds.put(R.id.prepare_view, 8);
        sViewsWithIds.put(R.id.ll_top, 9);
        sViewsWithIds.put(R.id.btn_back, 10);
        sViewsWithIds.put(R.id.btn_close_up, 11);
        sViewsWithIds.put(R.id.layout_video_data, 12);
        sViewsWithIds.put(R.id.ftv_title, 13);
        sViewsWithIds.put(R.id.im_class, 14);
        sViewsWithIds.put(R.id.tv_classCn, 15);
        sViewsWithIds.put(R.id.tv_playtimes, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.topic_desc, 18);
        sViewsWithIds.put(R.id.im_video_zan, 19);
        sViewsWithIds.put(R.id.tv_video_zan, 20);
        sViewsWithIds.put(R.id.im_video_comment, 21);
        sViewsWithIds.put(R.id.tv_video_comment, 22);
        sViewsWithIds.put(R.id.layout_shoucang, 23);
        sViewsWithIds.put(R.id.shoucang_linearlayout, 24);
        sViewsWithIds.put(R.id.im_video_shoucang, 25);
        sViewsWithIds.put(R.id.tv_video_shoucang, 26);
        sViewsWithIds.put(R.id.im_video_share, 27);
        sViewsWithIds.put(R.id.tv_video_share, 28);
        sViewsWithIds.put(R.id.smartLayout, 29);
        sViewsWithIds.put(R.id.recyclerview, 30);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Pending-update bits, read and written only inside synchronized(this). Starting at -1 sets
     * every bit, and invalidateAll in the constructor then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityRecommendedVideosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count: the highest index used, 30, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityRecommendedVideosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered as
        // field 0. Views are passed in the superclass constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (cn.com.elrotor.mobile.video.view.PrepareView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (cn.com.elrotor.mobile.common.views.ExpandableTextView) bindings[18]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[15]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[16]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[17]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[1]
            , (cn.com.elrotor.mobile.base.widget.FontTextView) bindings[3]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[22]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[28]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[26]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[20]
            );
        // Clears the lookup tags on the two tag-found views once they are resolved. setRootTag
        // then stores this binding on the root view.
        this.llRoot.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone already
                // forces the same full recompute in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set; only executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the text-size LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onTextSizeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onTextSizeChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> BaseApplicationsTextSizeProgress, int fieldId) {
        // Only a whole-object change marks the binding dirty. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during the
            // binding pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float tvContentTextSize = 0f;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> BaseApplicationsTextSizeProgress = null;
        java.lang.Integer BaseApplicationsTextSizeProgressGetValue = null;

        // Either bit recomputes the size. Example: if R.dimen.x13 resolves to 26 px and the
        // progress value is 4, the size becomes 30 px. A null LiveData or a null value unboxes to
        // 0, which leaves 26 px.
        if ((dirtyFlags & 0x3L) != 0) {


                // read BaseApplication.sTextSizeProgress
                BaseApplicationsTextSizeProgress = cn.com.elrotor.mobile.base.application.BaseApplication.sTextSizeProgress;
                // Registering on every pass moves the observer if the static field now holds a
                // different LiveData, and drops it when the field is null.
                updateLiveDataRegistration(0, BaseApplicationsTextSizeProgress);

                if (BaseApplicationsTextSizeProgress != null) {
                    // read BaseApplication.sTextSizeProgress.getValue()
                    BaseApplicationsTextSizeProgressGetValue = BaseApplicationsTextSizeProgress.getValue();
                }

            // base text size plus the app-wide text size offset
            tvContentTextSize = (tvContent.getResources().getDimension(R.dimen.x13) + androidx.databinding.ViewDataBinding.safeUnbox(BaseApplicationsTextSizeProgressGetValue));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Sets the size in pixels, matching the pixel value returned by getDimension.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvContent, tvContentTextSize);
        }
    }
    /* flag mapping
        flag 0 (0x1L): BaseApplication.sTextSizeProgress
        flag 1 (0x2L): null
    flag mapping end*/
}
