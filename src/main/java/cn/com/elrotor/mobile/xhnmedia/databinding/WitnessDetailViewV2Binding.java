/*
 * Holds the witness overlay's views as final fields and one bindable Witness. An implementing
 * class hands each view to the constructor, which stores it once; setWitness is left to that
 * class, and getWitness reads back mWitness. The two static factories get a binding for
 * witness_detail_view_v2 from the data binding library, either by inflating the layout or by
 * wrapping a view that is already inflated.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Typed view holder for witness_detail_view_v2, the overlay of a 目击者 video: its cover, author,
 * texts, like, comment and share. Its fields are named as WitnessDetailViewV2BindingImpl names
 * them, in the order it passes them.
 */
public abstract class WitnessDetailViewV2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout btnShare;
    @NonNull
    public final android.widget.LinearLayout btnTitleContent;
    @NonNull
    public final android.widget.LinearLayout commentLl;
    @NonNull
    public final android.widget.FrameLayout headLl;
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.ImageView vipIcon;
    /**
     * LikeButton comes from the com.like library, not from the Android widget set.
     */
    @NonNull
    public final com.like.LikeButton likeButton;
    @NonNull
    public final android.widget.LinearLayout leftMenu;
    @NonNull
    public final android.widget.ImageView loadingView;
    @NonNull
    public final android.widget.LinearLayout locationLayout;
    @NonNull
    public final android.widget.ImageView playBtn;
    /**
     * The five zanCountView fields are separate views of the same type, so whatever count is shown
     * has to be written to each of them on its own.
     */
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView zanCountView;
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView zanCountViewHead;
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView zanCountViewRight;
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView zanCountViewTitle;
    @NonNull
    public final cn.com.elrotor.mobile.base.widget.VocTextView zanCountViewVideo;
    @NonNull
    public final android.widget.LinearLayout zanLayout;
    @NonNull
    public final android.widget.FrameLayout zanLl;

    @Bindable
    protected cn.com.elrotor.mobile.common.beans.Witness mWitness;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
     * uses; the views are stored exactly as given, with no check.
     */
    protected WitnessDetailViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout btnShare,
            android.widget.LinearLayout btnTitleContent,
            android.widget.LinearLayout commentLl,
            android.widget.FrameLayout headLl,
            android.widget.ImageView ivHead,
            android.widget.ImageView ivThumb,
            android.widget.ImageView vipIcon,
            com.like.LikeButton likeButton,
            android.widget.LinearLayout leftMenu,
            android.widget.ImageView loadingView,
            android.widget.LinearLayout locationLayout,
            android.widget.ImageView playBtn,
            cn.com.elrotor.mobile.base.widget.VocTextView zanCountView,
            cn.com.elrotor.mobile.base.widget.VocTextView zanCountViewHead,
            cn.com.elrotor.mobile.base.widget.VocTextView zanCountViewRight,
            cn.com.elrotor.mobile.base.widget.VocTextView zanCountViewTitle,
            cn.com.elrotor.mobile.base.widget.VocTextView zanCountViewVideo,
            android.widget.LinearLayout zanLayout,
            android.widget.FrameLayout zanLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShare = btnShare;
        this.btnTitleContent = btnTitleContent;
        this.commentLl = commentLl;
        this.headLl = headLl;
        this.ivHead = ivHead;
        this.ivThumb = ivThumb;
        this.vipIcon = vipIcon;
        this.likeButton = likeButton;
        this.leftMenu = leftMenu;
        this.loadingView = loadingView;
        this.locationLayout = locationLayout;
        this.playBtn = playBtn;
        this.zanCountView = zanCountView;
        this.zanCountViewHead = zanCountViewHead;
        this.zanCountViewRight = zanCountViewRight;
        this.zanCountViewTitle = zanCountViewTitle;
        this.zanCountViewVideo = zanCountViewVideo;
        this.zanLayout = zanLayout;
        this.zanLl = zanLl;
    }

    /**
     * Declared here so callers can set the witness on the base type; how it reaches the views
     * depends on the implementing class.
     */
    public abstract void setWitness(@Nullable cn.com.elrotor.mobile.common.beans.Witness witness);

    /**
     * Returns the stored Witness, or null before one is set; nothing is read back from the views.
     */
    @Nullable
    public cn.com.elrotor.mobile.common.beans.Witness getWitness() {
        return mWitness;
    }

    /**
     * Inflates the layout with the default DataBindingComponent; with attachToRoot false, root
     * only supplies layout parameters and the view is not added to it.
     */
    @NonNull
    public static WitnessDetailViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.witness_detail_view_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout and uses the default component, as inflate
     * does.
     */
    public static WitnessDetailViewV2Binding bind(@NonNull View view) {
        return (WitnessDetailViewV2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.witness_detail_view_v2);
    }
}
