/*
 * Binds a VideoViewModel to the views of one video list item: title, counts, channel and media
 * name, avatar, class icon, publish time, the close and reply views, and the title text size.
 * Setters and the LiveData callback only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the groups of views whose
 * bits are set. Bit 0x1 marks a text size change, 0x2 a new view model and 0x4 a full
 * invalidation. The constructor must end with invalidateAll so the first pass writes every view
 * and attaches the click listener, whose clicks reach the view model through onClick.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.widget.VocAppCompatTextView;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.video.view.PrepareView;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.generated.callback.OnClickListener;
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel;

public class ListItemVideoBindingImpl extends ListItemVideoBinding implements OnClickListener.Listener {

    /**
     * Null because this layout declares no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with no binding expression are found by layout id and stored at fixed indices 14
        // to 20 of the bindings array. Indices 0 to 13 hold the views mapBindings finds through
        // their binding tags, so the array size of 21 must cover both ranges.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 14);
        sViewsWithIds.put(R.id.prepare_view, 15);
        sViewsWithIds.put(R.id.tv_channel_arrow, 16);
        sViewsWithIds.put(R.id.zan_ll, 17);
        sViewsWithIds.put(R.id.iv_zan, 18);
        sViewsWithIds.put(R.id.iv_comment, 19);
        sViewsWithIds.put(R.id.iv_share, 20);
    }

    /**
     * Root of the item layout, taken from bindings index 0.
     */
    @NonNull
    private final LinearLayout rootLayout;
    // view holders
    @NonNull
    private final VocAppCompatTextView mediaNameView;
    /**
     * Held only by this class, from bindings index 7. executeBindings hides it when ClassIcon is
     * empty and loads the icon into it otherwise.
     */
    @NonNull
    private final ImageView classIconView;
    @NonNull
    private final VocTextView publishTimeView;
    /**
     * Created once in the constructor with id 1; every click is forwarded to onClick, which calls
     * the current view model.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    // runtime
    private long mDirtyFlags = -1L;

    public ListItemVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 21 slots laid out in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ListItemVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only slot 0, the text size LiveData, is
        // used, and onFieldChange dispatches on that slot number. The remaining arguments hand the
        // superclass its views by bindings index.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[11]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[18]
                , (ImageView) bindings[13]
                , (FrameLayout) bindings[14]
                , (PrepareView) bindings[15]
                , (VocTextView) bindings[8]
                , (ImageView) bindings[16]
                , (VocTextView) bindings[12]
                , (VocTextView) bindings[10]
                , (VocTextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[17]
        );
        // Clearing these tags removes the markers mapBindings used to locate each view.
        this.avatarView.setTag(null);
        this.channelNameView.setTag(null);
        this.classIconView = (ImageView) bindings[7];
        this.classIconView.setTag(null);
        this.classNameContainer.setTag(null);
        this.closeView.setTag(null);
        this.commentCountView.setTag(null);
        this.mediaNameIconView.setTag(null);
        this.mediaNameView = (VocAppCompatTextView) bindings[4];
        this.mediaNameView.setTag(null);
        this.publishTimeView = (VocTextView) bindings[9];
        this.publishTimeView.setTag(null);
        this.replyContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.xhnHaoView.setTag(null);
        this.zanCountView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Replaces the initial -1 flags with 0x4. Because 0x4 & 0x5 and 0x4 & 0x6 are both
        // non-zero, the first executeBindings refreshes every view, and it also attaches the click
        // listener, which only a 0x4 pass does.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed, including a 0x1 left by a text size change.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 selects only the view-model group in executeBindings. Since 0x2 & 0x5 is 0,
            // the title size is not recomputed when the model changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. This loses nothing,
            // because 0x4 alone satisfies every mask checked in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the text size LiveData registered in executeBindings; every other slot reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onTextSizeChanged((MutableLiveData<Float>) object, fieldId);
        }
        return false;
    }

    private boolean onTextSizeChanged(MutableLiveData<Float> TextSize, int fieldId) {
        // A LiveData value update arrives as BR._all, and only that case marks bit 0x1. The next
        // pass then re-runs the text size block but not the view-model block.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model, its router or its bottom
        // model is null.
        float liveDataTitleSize = 0f;
        SpannableStringBuilder viewModelTitle = null;
        String viewModelClassIcon = null;
        String viewModelMediaInfoMediaName = null;
        String viewModelCommentCount = null;
        String viewModelChannelName = null;
        String viewModelMediaInfoMediaAvatar = null;
        String viewModelZanCount = null;
        long viewModelPublishTime = 0;
        boolean viewModelIsShowClassName = false;
        boolean viewModelIsShowXhnHao = false;
        boolean viewModelIsreplyInt1 = false;
        boolean viewModelClassIconIsNotEmpty = false;
        int closeVisibility = 0;
        int mediaNameVisibility = 0;
        int avatarVisibility = 0;

        VideoViewModel viewModel = this.viewModel;

        // Runs on a text size change (0x1) or a full invalidation (0x4). Registering slot 0 here
        // makes later LiveData updates reach onFieldChange. A null LiveData or value unboxes to 0,
        // leaving only the dimension; for example, a progress of 2 with a 30 px dimension gives a
        // title size of 32.
        if ((dirtyFlags & 0x5L) != 0) {
            LiveData<Integer> TextSize = BaseApplication.sTextSizeProgress;
            updateLiveDataRegistration(0, TextSize);
            // title size is the user's text size setting plus the base dimension
            liveDataTitleSize = ViewDataBinding.safeUnbox(TextSize != null ? TextSize.getValue() : null)
                    + titleView.getResources().getDimension(R.dimen.x15);
        }
        // Runs on a new view model (0x2) or a full invalidation (0x4), and reads every
        // model-derived value before any view is touched.
        if ((dirtyFlags & 0x6L) != 0) {
            CommonBottomViewModel commonBottomViewModel = null;
            BaseRouter viewModelRouter = null;
            int viewModelIsreply = 0;
            boolean commonBottomViewModelIsShowClose = false;

            // With a null view model every value below keeps its default. Texts are cleared, the
            // reply and class-name containers are hidden, and the media name, avatar and close
            // views end up GONE, because null counts as empty.
            if (viewModel != null) {
                // read viewModel.commonBottomViewModel
                commonBottomViewModel = viewModel.commonBottomViewModel;
                // read viewModel.getRouter()
                viewModelRouter = viewModel.getRouter();
                // read viewModel.isreply
                viewModelIsreply = viewModel.isreply;
                // read viewModel.getZanCount()
                viewModelZanCount = viewModel.getZanCount();
                // read viewModel.publish_time
                viewModelPublishTime = viewModel.publish_time;
                // read viewModel.title
                viewModelTitle = viewModel.title;
                // read viewModel.ClassIcon
                viewModelClassIcon = viewModel.ClassIcon;
                // read viewModel.getCommentCount()
                viewModelCommentCount = viewModel.getCommentCount();
                // read viewModel.channel_name
                viewModelChannelName = viewModel.channel_name;
                // read viewModel.isShowClassName()
                viewModelIsShowClassName = viewModel.isShowClassName();
                // read viewModel.isShowXhnHao()
                viewModelIsShowXhnHao = viewModel.isShowXhnHao();
            }

            // A missing bottom model leaves isShowClose false, so the close view is hidden.
            if (commonBottomViewModel != null) {
                // read commonBottomViewModel.isShowClose
                commonBottomViewModelIsShowClose = commonBottomViewModel.isShowClose;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (commonBottomViewModelIsShowClose) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // The media name and avatar come from the router; without a router both stay null and
            // their views are hidden.
            if (viewModelRouter != null) {
                // read viewModel.getRouter().mediaName
                viewModelMediaInfoMediaName = viewModelRouter.mediaName;
                // read viewModel.getRouter().mediaAvatar
                viewModelMediaInfoMediaAvatar = viewModelRouter.mediaAvatar;
            }

            // Only an isreply of exactly 1 shows the reply container; 0 or any other number hides
            // it.
            viewModelIsreplyInt1 = viewModelIsreply == 1;
            // TextUtils.isEmpty treats null and zero-length alike, so a missing icon value hides
            // the class icon view.
            boolean viewModelClassIconIsEmpty = TextUtils.isEmpty(viewModelClassIcon);
            // read isShowClose ? View.VISIBLE : View.GONE
            closeVisibility = commonBottomViewModelIsShowClose ? View.VISIBLE : View.GONE;
            boolean viewModelMediaInfoMediaNameIsEmpty = TextUtils.isEmpty(viewModelMediaInfoMediaName);
            boolean viewModelMediaInfoMediaAvatarIsEmpty = TextUtils.isEmpty(viewModelMediaInfoMediaAvatar);
            viewModelClassIconIsNotEmpty = !viewModelClassIconIsEmpty;

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelMediaInfoMediaNameIsEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelMediaInfoMediaAvatarIsEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // Avatar and media name visibility are decided separately. A router with a name but no
            // avatar therefore shows the name and hides the avatar.
            avatarVisibility = viewModelMediaInfoMediaAvatarIsEmpty ? View.GONE : View.VISIBLE;
            mediaNameVisibility = viewModelMediaInfoMediaNameIsEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // mediaNameIconView shares the media name visibility, so the icon disappears together
            // with an empty name.
            this.mediaNameIconView.setVisibility(mediaNameVisibility);
            CommonBindingAdapters.setVisible(this.classNameContainer, viewModelIsShowClassName);
            CommonBindingAdapters.setVisible(this.replyContainer, viewModelIsreplyInt1);
            TextViewBindingAdapter.setText(this.mediaNameView, viewModelMediaInfoMediaName);
            this.mediaNameView.setVisibility(mediaNameVisibility);
            CommonBindingAdapters.imageViewVisibility(this.classIconView, viewModelClassIconIsNotEmpty);
            CommonBindingAdapters.loadImage(this.classIconView, viewModelClassIcon);
            CommonBindingAdapters.publishTimeStamp(this.publishTimeView, viewModelPublishTime, null);
            this.closeView.setVisibility(closeVisibility);
            TextViewBindingAdapter.setText(this.channelNameView, viewModelChannelName);
            TextViewBindingAdapter.setText(this.commentCountView, viewModelCommentCount);
            TextViewBindingAdapter.setText(this.zanCountView, viewModelZanCount);
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            CommonBindingAdapters.setVisible(this.xhnHaoView, viewModelIsShowXhnHao);
            this.avatarView.setVisibility(avatarVisibility);
            CommonBindingAdapters.loadAvatar(this.avatarView, viewModelMediaInfoMediaAvatar);
        }
        // The title size is applied only on 0x1 or 0x4 passes, so a new view model keeps the size
        // set by the last such pass.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setTextSize(this.titleView, liveDataTitleSize);
        }
        // Attached only on a full invalidation, which the constructor guarantees. It stays valid
        // across later model changes because onClick reads the current model at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.xhnHaoView.setOnClickListener(this.clickListener);
        }
    }

    /**
     * The id argument goes unused because this binding creates only one listener. The field is
     * read once into a local so the null check and the call see the same model, and a click with
     * no model set does nothing.
     */
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        VideoViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onXhnHaoClicked();
        }
    }
}
