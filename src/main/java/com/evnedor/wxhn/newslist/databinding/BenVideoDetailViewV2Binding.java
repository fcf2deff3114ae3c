/*
 * Gives typed access to the views of ben_video_detail_view_v2 and holds its one variable,
 * viewModel, a VideoViewModel. The constructor looks up each view field once, by id, under the
 * root, so callers use these fields instead of searching the tree again. The concrete binding
 * writes mViewModel through setViewModel, and getViewModel reads it back. A binding comes from
 * inflate, which builds the view tree, or from bind, which wraps a view already inflated from this
 * layout. Both go through ViewDataBinding and the default DataBindingComponent.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel;

/**
 * Typed view holder for ben_video_detail_view_v2 (the short-video page's overlay): its views by id and
 * the page's video (variable viewModel).
 */
public abstract class BenVideoDetailViewV2Binding extends ViewDataBinding {

    /**
     * All the view fields below are final and set once in the constructor from the root.
     */
    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.LinearLayout layoutMedia;

    @NonNull
    public final android.widget.ImageView ivMediaHead;

    /**
     * If the view under btn_zan is not a LikeButton, the constructor's assignment throws
     * ClassCastException, and the same holds for each typed field.
     */
    @NonNull
    public final com.like.LikeButton btnZan;

    @NonNull
    public final android.widget.TextView tvZanCount;

    @NonNull
    public final android.widget.LinearLayout layoutComment;

    @NonNull
    public final android.widget.LinearLayout layoutShoucang;

    @NonNull
    public final android.widget.LinearLayout layoutShare;

    @NonNull
    public final android.widget.ImageView ivRhythm;

    @NonNull
    public final android.widget.LinearLayout layoutDetail;

    @NonNull
    public final android.widget.ViewFlipper viewFlipper;

    @NonNull
    public final android.widget.LinearLayout layoutSource;

    @NonNull
    public final android.widget.TextView tvSource;

    /**
     * Typed as a plain View, so any view class can sit under source_divider.
     */
    @NonNull
    public final android.view.View sourceDivider;

    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Custom view from the common module, found by id like the rest.
     */
    @NonNull
    public final cn.com.elrotor.mobile.common.views.livestateview.LiveStateView liveStateView;

    @NonNull
    public final android.widget.LinearLayout layoutContent;

    @NonNull
    public final android.widget.TextView tvGoushou;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Also a custom common-module class, so the layout must use exactly that type under
     * tv_content.
     */
    @NonNull
    public final cn.com.elrotor.mobile.common.views.ExpandableTextView tvContent;

    @NonNull
    public final android.widget.TextView tvCheckall;

    @NonNull
    public final android.widget.LinearLayout layoutCollection;

    @NonNull
    public final android.widget.TextView tvCollectionTitle;

    /**
     * Found like the other fields; the binding itself never writes to it.
     */
    @NonNull
    public final android.widget.SeekBar seekBar;

    /**
     * Stays null until setViewModel stores a value; only the concrete binding writes it.
     */
    @Nullable
    protected VideoViewModel mViewModel;

    /**
     * super runs first, so the base binding exists before the lookups fill the fields.
     */
    protected BenVideoDetailViewV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = _root.findViewById(R.id.iv_cover);
        this.ivBack = _root.findViewById(R.id.iv_back);
        this.layoutMedia = _root.findViewById(R.id.layout_media);
        this.ivMediaHead = _root.findViewById(R.id.iv_media_head);
        this.btnZan = _root.findViewById(R.id.btn_zan);
        this.tvZanCount = _root.findViewById(R.id.tv_zan_count);
        this.layoutComment = _root.findViewById(R.id.layout_comment);
        this.layoutShoucang = _root.findViewById(R.id.layout_shoucang);
        this.layoutShare = _root.findViewById(R.id.layout_share);
        this.ivRhythm = _root.findViewById(R.id.iv_rhythm);
        this.layoutDetail = _root.findViewById(R.id.layout_detail);
        this.viewFlipper = _root.findViewById(R.id.view_flipper);
        this.layoutSource = _root.findViewById(R.id.layout_source);
        this.tvSource = _root.findViewById(R.id.tv_source);
        this.sourceDivider = _root.findViewById(R.id.source_divider);
        this.tvTime = _root.findViewById(R.id.tv_time);
        this.liveStateView = _root.findViewById(R.id.live_state_view);
        this.layoutContent = _root.findViewById(R.id.layout_content);
        this.tvGoushou = _root.findViewById(R.id.tv_goushou);
        this.tvTitle = _root.findViewById(R.id.tv_title);
        this.tvContent = _root.findViewById(R.id.tv_content);
        this.tvCheckall = _root.findViewById(R.id.tv_checkall);
        this.layoutCollection = _root.findViewById(R.id.layout_collection);
        this.tvCollectionTitle = _root.findViewById(R.id.tv_collection_title);
        this.seekBar = _root.findViewById(R.id.seek_bar);
    }

    /**
     * The concrete binding implements this, and setVariable with BR.viewModel is sent here.
     */
    public abstract void setViewModel(@Nullable VideoViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null.
     */
    @Nullable
    public VideoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BenVideoDetailViewV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Builds the view tree of ben_video_detail_view_v2 and returns its binding, attached to
        // root only if attachToRoot.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ben_video_detail_view_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BenVideoDetailViewV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Parentless and unattached, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static BenVideoDetailViewV2Binding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, casting the base result to this type.
        return (BenVideoDetailViewV2Binding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ben_video_detail_view_v2);
    }
}
