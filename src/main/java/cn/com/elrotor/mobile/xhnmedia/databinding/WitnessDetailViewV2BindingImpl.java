/*
 * Binds a Witness bean onto the detail layout. A setter records the bean and a dirty bit, then
 * asks for a rebind. executeBindings later reads each displayed property of the bean and pushes it
 * into the bound views. Views are found once through mapBindings into a 20-slot array: slots 0–9
 * hold the root and the views that receive data, and slots 10–19 hold the extra views listed by
 * ID. The dirty flags are the only shared state, and they are read and cleared under the object's
 * lock so a setter that runs during a bind is not lost.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;

public class WitnessDetailViewV2BindingImpl extends WitnessDetailViewV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs of views that get no bound values to fixed slots 10–19 of the bindings
     * array, so the superclass can expose them as fields without any data written to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_thumb, 10);
        sViewsWithIds.put(R.id.play_btn, 11);
        sViewsWithIds.put(R.id.loading_view, 12);
        sViewsWithIds.put(R.id.left_menu, 13);
        sViewsWithIds.put(R.id.head_ll, 14);
        sViewsWithIds.put(R.id.iv_head, 15);
        sViewsWithIds.put(R.id.zan_ll, 16);
        sViewsWithIds.put(R.id.comment_ll, 17);
        sViewsWithIds.put(R.id.btn_share, 18);
        sViewsWithIds.put(R.id.btn_title_content, 19);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public WitnessDetailViewV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds all 20 views in one walk of the view tree, then hands the filled array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private WitnessDetailViewV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched, which is why onFieldChange has nothing
        // to handle. Each cast must agree with the view type at that slot in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.like.LikeButton) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[4]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[9]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[7]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[8]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[16]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.vipIcon.setTag(null);
        this.likeButton.setTag(null);
        this.locationLayout.setTag(null);
        // Slot 0 is always the layout root, a FrameLayout here.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zanCountView.setTag(null);
        this.zanCountViewHead.setTag(null);
        this.zanCountViewRight.setTag(null);
        this.zanCountViewTitle.setTag(null);
        this.zanCountViewVideo.setTag(null);
        this.zanLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Forces a first full bind even when no Witness has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings treats it like a witness change
                // because both fall inside its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the witness variable is known; any other ID returns false so the caller can tell
        // the value was ignored.
        if (BR.witness == variableId) {
            setWitness((cn.com.elrotor.mobile.common.beans.Witness) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWitness(@Nullable cn.com.elrotor.mobile.common.beans.Witness Witness) {
        // The bean is stored before the flag is raised, so a bind started by that flag sees the
        // new bean.
        this.mWitness = Witness;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that witness changed, then schedules executeBindings.
        notifyPropertyChanged(BR.witness);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step. A setWitness that lands after this keeps
        // its own bit and triggers another bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String witnessCommentCount = null;
        boolean witnessIsVip = false;
        java.lang.String witnessContent = null;
        boolean witnessIsShowLocation = false;
        cn.com.elrotor.mobile.common.beans.Witness witness = mWitness;
        java.lang.String witnessTitle = null;
        java.lang.String witnessLocation = null;
        java.lang.String witnessZanCount = null;
        boolean witnessIsZan = false;
        boolean witnessIsFromNewsList = false;

        // Mask 0x3 covers the witness bit and the invalidate-all bit. For example, flags 0x1 after
        // setWitness give 0x1 & 0x3 = 1, and 0x2 after invalidateAll give 2, so both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null witness each local keeps its default of false or null, and the views
                // are still written with those defaults rather than skipped.
                if (witness != null) {
                    // read witness.vip
                    witnessIsVip = witness.isVip();
                    // read witness.showLocation
                    witnessIsShowLocation = witness.isShowLocation();
                    // read witness.zan
                    witnessIsZan = witness.isZan();
                    // read witness.zanCount
                    witnessZanCount = witness.getZanCount();
                    // read witness.content
                    witnessContent = witness.content;
                    // read witness.title
                    witnessTitle = witness.title;
                    // read witness.commentCount
                    witnessCommentCount = witness.getCommentCount();
                    // read witness.isFromNewsList
                    witnessIsFromNewsList = witness.isFromNewsList;
                    // read witness.location
                    witnessLocation = witness.location;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Pairing as written: zanCountView gets the comment count, zanCountViewHead the
            // content, zanCountViewRight the location, zanCountViewTitle the title and
            // zanCountViewVideo the zan count.
            CommonBindingAdapters.setVip(this.vipIcon, witnessIsVip);
            this.likeButton.setLiked(witnessIsZan);
            CommonBindingAdapters.setVisible(this.locationLayout, witnessIsShowLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountView, witnessCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountViewHead, witnessContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountViewRight, witnessLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountViewTitle, witnessTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zanCountViewVideo, witnessZanCount);
            CommonBindingAdapters.setVisible(this.zanLayout, witnessIsFromNewsList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): witness
        flag 1 (0x2L): null
    flag mapping end*/
}
