/*
 * Typed, final references to the recommended-videos screen's views, plus the inflate and bind
 * entry points for activity_recommended_videos. The concrete subclass looks up the 31 views and
 * passes them to the protected constructor, which stores each once. The short inflate and bind
 * forms supply DataBindingUtil's default component, while the deprecated forms take it explicitly.
 * Both go through the layout id, so the returned object is the binding registered for that layout.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;
import cn.com.elrotor.mobile.video.view.PrepareView;
import cn.com.elrotor.mobile.xhnnews.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_recommended_videos: the lead video, its data and actions, and the list of videos. It declares no variables; tvContent's size follows the reader's text size.
 */
public abstract class ActivityRecommendedVideosBinding extends ViewDataBinding {
  /**
   * btnBack and btnBack1 are separate ImageButtons with separate ids.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnBack1;

  @NonNull
  public final RelativeLayout btnCloseUp;

  /**
   * ftvTitle and tvTitle are both FontTextViews; keep them apart when passing arguments.
   */
  @NonNull
  public final FontTextView ftvTitle;

  @NonNull
  public final ImageView imClass;

  /**
   * imVideoComment, imVideoShare, imVideoShoucang and imVideoZan each pair by suffix with a
   * VocTextView further down.
   */
  @NonNull
  public final ImageView imVideoComment;

  @NonNull
  public final ImageView imVideoShare;

  @NonNull
  public final ImageView imVideoShoucang;

  @NonNull
  public final ImageView imVideoZan;

  /**
   * layoutShoucang is a RelativeLayout while shoucangLinearlayout is a LinearLayout; they are
   * distinct views despite similar names.
   */
  @NonNull
  public final RelativeLayout layoutShoucang;

  @NonNull
  public final LinearLayout layoutVideo;

  @NonNull
  public final LinearLayout layoutVideoData;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llVideoOpen;

  /**
   * playerContainer is a FrameLayout and prepareView is the video module's PrepareView; they are
   * held as two separate fields.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final PrepareView prepareView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout shoucangLinearlayout;

  /**
   * smartLayout is a SmartRefreshLayout from the scwang smartrefresh library.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final LinearLayout topBar;

  /**
   * topicDesc is the common module's ExpandableTextView, not a VocTextView like the text fields
   * below.
   */
  @NonNull
  public final ExpandableTextView topicDesc;

  @NonNull
  public final VocTextView tvClassCn;

  @NonNull
  public final VocTextView tvPlaytimes;

  @NonNull
  public final VocTextView tvTime;

  @NonNull
  public final VocTextView tvContent;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final VocTextView tvVideoComment;

  @NonNull
  public final VocTextView tvVideoShare;

  @NonNull
  public final VocTextView tvVideoShoucang;

  @NonNull
  public final VocTextView tvVideoZan;

  /**
   * Takes 31 views in a fixed order that is mostly alphabetical, with tvContent placed after
   * tvTime. Eight VocTextViews, seven LinearLayouts and five ImageViews share types, so a swap
   * compiles yet binds the wrong view to a field.
   */
  protected ActivityRecommendedVideosBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton btnBack, ImageButton btnBack1, RelativeLayout btnCloseUp, FontTextView ftvTitle, ImageView imClass, ImageView imVideoComment, ImageView imVideoShare, ImageView imVideoShoucang, ImageView imVideoZan, RelativeLayout layoutShoucang, LinearLayout layoutVideo, LinearLayout layoutVideoData, LinearLayout llRoot, LinearLayout llTop, LinearLayout llVideoOpen, FrameLayout playerContainer, PrepareView prepareView, RecyclerView recyclerview, LinearLayout shoucangLinearlayout, SmartRefreshLayout smartLayout, LinearLayout topBar, ExpandableTextView topicDesc, VocTextView tvClassCn, VocTextView tvPlaytimes, VocTextView tvTime, VocTextView tvContent, FontTextView tvTitle, VocTextView tvVideoComment, VocTextView tvVideoShare, VocTextView tvVideoShoucang, VocTextView tvVideoZan) {
    // Base setup runs first; the assignments below only store references.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBack1 = btnBack1;
    this.btnCloseUp = btnCloseUp;
    this.ftvTitle = ftvTitle;
    this.imClass = imClass;
    this.imVideoComment = imVideoComment;
    this.imVideoShare = imVideoShare;
    this.imVideoShoucang = imVideoShoucang;
    this.imVideoZan = imVideoZan;
    this.layoutShoucang = layoutShoucang;
    this.layoutVideo = layoutVideo;
    this.layoutVideoData = layoutVideoData;
    this.llRoot = llRoot;
    this.llTop = llTop;
    this.llVideoOpen = llVideoOpen;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.recyclerview = recyclerview;
    this.shoucangLinearlayout = shoucangLinearlayout;
    this.smartLayout = smartLayout;
    this.topBar = topBar;
    this.topicDesc = topicDesc;
    this.tvClassCn = tvClassCn;
    this.tvPlaytimes = tvPlaytimes;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVideoComment = tvVideoComment;
    this.tvVideoShare = tvVideoShare;
    this.tvVideoShoucang = tvVideoShoucang;
    this.tvVideoZan = tvVideoZan;
  }

  @NonNull
  public static ActivityRecommendedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form: uses the default component, the usual choice for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommended_videos, root, attachToRoot, component);
  }

  public static ActivityRecommendedVideosBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendedVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_recommended_videos, the layout id the
    // lookup uses.
    return (ActivityRecommendedVideosBinding)bind(component, view, R.layout.activity_recommended_videos);
  }
}
