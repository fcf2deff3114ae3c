/*
 * Gives typed access to nineteen views of the base_video_detail_view layout: five LinearLayouts,
 * two FrameLayouts, five ImageViews, one LikeButton and six VocTextViews. It either inflates that
 * layout or binds a view already built from it. Calls without a component argument fill in
 * DataBindingUtil's default component and forward to the component variants, which hand the layout
 * id to ViewDataBinding and cast the result. Each view reference is final and set once in the
 * constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.R;

import com.like.LikeButton;

public abstract class BaseVideoDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnTitleContent;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final FrameLayout headLl;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivVip;

  /**
   * Typed as LikeButton from the com.like library rather than as ImageView, unlike the other iv
   * fields.
   */
  @NonNull
  public final LikeButton ivZan;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final ImageView loadingView;

  @NonNull
  public final LinearLayout locationLl;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final VocTextView tvCheckall;

  @NonNull
  public final VocTextView tvComment;

  @NonNull
  public final VocTextView tvContent;

  @NonNull
  public final VocTextView tvLocation;

  @NonNull
  public final VocTextView tvTitle;

  @NonNull
  public final VocTextView tvZan;

  @NonNull
  public final FrameLayout zanLl;

  /**
   * The nineteen view arguments follow the fields' alphabetical order. Many of them share a type,
   * so a caller that swaps two of the same type still compiles but binds the wrong view.
   */
  protected BaseVideoDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnShare, LinearLayout btnTitleContent, LinearLayout commentLl,
      FrameLayout headLl, ImageView ivHead, ImageView ivThumb, ImageView ivVip, LikeButton ivZan,
      LinearLayout leftMenu, ImageView loadingView, LinearLayout locationLl, ImageView playBtn,
      VocTextView tvCheckall, VocTextView tvComment, VocTextView tvContent, VocTextView tvLocation,
      VocTextView tvTitle, VocTextView tvZan, FrameLayout zanLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.btnTitleContent = btnTitleContent;
    this.commentLl = commentLl;
    this.headLl = headLl;
    this.ivHead = ivHead;
    this.ivThumb = ivThumb;
    this.ivVip = ivVip;
    this.ivZan = ivZan;
    this.leftMenu = leftMenu;
    this.loadingView = loadingView;
    this.locationLl = locationLl;
    this.playBtn = playBtn;
    this.tvCheckall = tvCheckall;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.tvZan = tvZan;
    this.zanLl = zanLl;
  }

  public static BaseVideoDetailViewBinding bind(@NonNull View view) {
    // The view must come from base_video_detail_view for the cast in bindWithComponent to hold.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseVideoDetailViewBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (BaseVideoDetailViewBinding)ViewDataBinding.bind(component, view, R.layout.base_video_detail_view);
  }

  @NonNull
  public static BaseVideoDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseVideoDetailViewBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and adds only the default component.
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseVideoDetailViewBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the view is added to root; with it false, a non-null root only
    // supplies layout parameters.
    return (BaseVideoDetailViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_video_detail_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BaseVideoDetailViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must attach getRoot() to a hierarchy.
    return (BaseVideoDetailViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_video_detail_view, null, false, component);
  }
}
