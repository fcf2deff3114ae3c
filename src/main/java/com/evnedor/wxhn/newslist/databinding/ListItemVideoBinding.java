/*
 * Abstract base for the list_item_video binding. It holds seventeen final view references and a
 * bindable VideoViewModel. The constructor receives the views already cast by a concrete subclass
 * and stores each in its field. setViewModel is left abstract, so the subclass decides how a new
 * model is stored and rebound. The static inflate and bind methods create or recover the binding
 * for this layout through the default binding component.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnedor.wxhn.newslist.R;

/**
 * Typed view holder for list_item_video: a video row: the player over the cover, title, channel, likes, comments and share.
 */
public abstract class ListItemVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarView;

    @NonNull
    public final android.widget.LinearLayout replyContainer;

    @NonNull
    public final android.widget.LinearLayout classNameContainer;

    @NonNull
    public final android.widget.ImageView ivComment;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.widget.ImageView ivZan;

    @NonNull
    public final android.widget.ImageView closeView;

    /**
     * A FrameLayout stacks its children, drawing later children above earlier ones.
     */
    @NonNull
    public final android.widget.FrameLayout playerContainer;

    /**
     * Typed as a project widget rather than a platform view, so this class depends on the module
     * that defines PrepareView.
     */
    @NonNull
    public final cn.com.elrotor.mobile.video.view.PrepareView prepareView;

    /**
     * channelNameView, commentCountView, zanCountView and titleView share the project's
     * VocTextView type rather than a plain TextView.
     */
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView channelNameView;

    @NonNull
    public final android.widget.ImageView tvChannelArrow;

    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView commentCountView;

    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView zanCountView;

    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView titleView;

    @NonNull
    public final android.widget.LinearLayout xhnHaoView;

    @NonNull
    public final android.widget.ImageView mediaNameIconView;

    @NonNull
    public final android.widget.LinearLayout zanLl;

    @Bindable
    protected com.evnedor.wxhn.newslist.home.views.video.VideoViewModel viewModel;

    /**
     * Parameter order must match the order in which the subclass passes its mapped views. Swapping
     * two same-typed arguments, such as the ImageViews, would still compile but wire the wrong
     * views.
     */
    protected ListItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView avatarView,
            android.widget.LinearLayout replyContainer,
            android.widget.LinearLayout classNameContainer,
            android.widget.ImageView ivComment,
            android.widget.ImageView ivShare,
            android.widget.ImageView ivZan,
            android.widget.ImageView closeView,
            android.widget.FrameLayout playerContainer,
            cn.com.elrotor.mobile.video.view.PrepareView prepareView,
            cn.com.elrotor.mobile.base.widget.VocTextView channelNameView,
            android.widget.ImageView tvChannelArrow,
            cn.com.elrotor.mobile.base.widget.VocTextView commentCountView,
            cn.com.elrotor.mobile.base.widget.VocTextView zanCountView,
            cn.com.elrotor.mobile.base.widget.VocTextView titleView,
            android.widget.LinearLayout xhnHaoView,
            android.widget.ImageView mediaNameIconView,
            android.widget.LinearLayout zanLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.replyContainer = replyContainer;
        this.classNameContainer = classNameContainer;
        this.ivComment = ivComment;
        this.ivShare = ivShare;
        this.ivZan = ivZan;
        this.closeView = closeView;
        this.playerContainer = playerContainer;
        this.prepareView = prepareView;
        this.channelNameView = channelNameView;
        this.tvChannelArrow = tvChannelArrow;
        this.commentCountView = commentCountView;
        this.zanCountView = zanCountView;
        this.titleView = titleView;
        this.xhnHaoView = xhnHaoView;
        this.mediaNameIconView = mediaNameIconView;
        this.zanLl = zanLl;
    }

    /**
     * Abstract, so storing the model, marking it dirty and requesting a rebind all belong to the
     * concrete subclass.
     */
    public abstract void setViewModel(@Nullable com.evnedor.wxhn.newslist.home.views.video.VideoViewModel viewModel);

    @Nullable
    public com.evnedor.wxhn.newslist.home.views.video.VideoViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    public static ListItemVideoBinding bind(@NonNull View view) {
        // Requires a view inflated from list_item_video; the binding stored on that view is
        // returned if one exists.
        return (ListItemVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_video);
    }
}
