/*
 * Drives the banner bar from a NewsDetailInfoViewModel: the follow button from its observable
 * focused flag, and the avatar and account name from its media object. Three dirty bits record
 * what changed: 0x1 for the focused observable, 0x2 for the model itself and 0x4 for a full
 * invalidation. setViewModel and onFieldChange set bits and request a rebind. executeBindings
 * snapshots and clears the bits under the lock, then updates the follow button for any bit but
 * refreshes the avatar and name only for 0x2 or 0x4.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;

public class BannerBarBindingImpl extends BannerBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 (title bar, avatar, account name, follow button) are missing here because
        // they are found by tag, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.fl_tts, 5);
        sViewsWithIds.put(R.id.iv_tts, 6);
        sViewsWithIds.put(R.id.lottie_tts, 7);
        sViewsWithIds.put(R.id.iv_more, 8);
        sViewsWithIds.put(R.id.ll_top_media, 9);
        sViewsWithIds.put(R.id.ll_video_open, 10);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false without storing
        // anything.
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so the scheduled executeBindings reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private long mDirtyFlags = -1L;

    public BannerBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BannerBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: the focused ObservableBoolean, registered as field 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (cn.com.elrotor.mobile.base.widget.VocTextView) bindings[2]
            );
        this.btnFocus.setTag(null);
        this.ivAvatar.setTag(null);
        this.titleBar.setTag(null);
        this.tvAccountName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone satisfies both the 0x7 and 0x6 masks, so a full invalidation
                // rewrites every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the focused flag; no other field is observed.
        switch (localFieldId) {
            case 0 :
                return onFollowStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFollowStateChanged(androidx.databinding.ObservableBoolean viewModelFollowState, int fieldId) {
        // A whole-object change sets 0x1, which reaches only the 0x7 branches, so the follow
        // button updates while the avatar and name are left as they are.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelFollowState = null;
        boolean viewModelFollowStateGet = false;
        java.lang.String mediaAccountName = null;
        java.lang.String mediaAvatar = null;
        cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel viewModel = mViewModel;
        cn.com.elrotor.mobile.xhnnews.detail.bean.Media viewModelMedia = null;

        // Example: after a follow toggle, dirtyFlags is 0x1. 0x1 & 0x7 is nonzero, so the flag is
        // re-read, while 0x1 & 0x6 is 0, so media is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.getFocused()
                viewModelFollowState = viewModel.getFocused();
            }
            // This runs even with a null model. Passing null drops the observer on the previous
            // model's flag, so its later toggles stop marking this binding dirty.
            updateRegistration(0, viewModelFollowState);


            // With no model or no flag, the button is bound with false.
            if (viewModelFollowState != null) {
                // read viewModel.getFocused().get()
                viewModelFollowStateGet = viewModelFollowState.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMedia()
                    viewModelMedia = viewModel.getMedia();
                }


                // Null media leaves both strings null, and null is still passed to both adapters
                // below rather than skipping them.
                if (viewModelMedia != null) {
                    // read viewModel.getMedia().getAccount_name()
                    mediaAccountName = viewModelMedia.getAccount_name();
                    // read viewModel.getMedia().getAvatar()
                    mediaAvatar = viewModelMedia.getAvatar();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsInfoBindingAdapter.setFollowState(this.btnFocus, viewModelFollowStateGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadAvatar(this.ivAvatar, mediaAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccountName, mediaAccountName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getFocused()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
