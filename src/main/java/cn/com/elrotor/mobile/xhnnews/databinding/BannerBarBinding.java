/*
 * Holds typed references to the news-detail banner bar. These include back, share and follow
 * buttons, an avatar, an account name, audio controls with a Lottie animation, and media and video
 * containers. The class also carries a NewsDetailInfoViewModel slot whose setter is left to the
 * subclass, so that the bar's follow state, avatar and name follow that model. Static inflate and
 * bind overloads build or attach the binding for the banner_bar layout, forwarding the default
 * component when none is given.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BannerBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnAudio;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnFocus;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayout layoutMedia;

  @NonNull
  public final LinearLayout btnShowVideo;

  @NonNull
  public final LottieAnimationView lottieAudio;

  @NonNull
  public final VocTextView tvAccountName;

  @Bindable
  protected NewsDetailInfoViewModel mViewModel;

  /**
   * Fields are filled in parameter order, and the implementation passes each view by slot index,
   * so both lists must change together.
   */
  protected BannerBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnAudio, ImageView btnBack, ImageView btnShare, ImageView btnFocus,
      ImageView ivAvatar, ImageView ivAudio, LinearLayout titleBar, LinearLayout layoutMedia,
      LinearLayout btnShowVideo, LottieAnimationView lottieAudio, VocTextView tvAccountName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.btnFocus = btnFocus;
    this.ivAvatar = ivAvatar;
    this.ivAudio = ivAudio;
    this.titleBar = titleBar;
    this.layoutMedia = layoutMedia;
    this.btnShowVideo = btnShowVideo;
    this.lottieAudio = lottieAudio;
    this.tvAccountName = tvAccountName;
  }

  /**
   * Assigning the field alone would not refresh the views. The implementation also sets a dirty
   * bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable NewsDetailInfoViewModel viewModel);

  @Nullable
  public NewsDetailInfoViewModel getViewModel() {
    // May be null when no model has been set or null was passed to setViewModel.
    return mViewModel;
  }

  @NonNull
  public static BannerBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (BannerBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.banner_bar, null, false, bindingComponent);
  }

  @NonNull
  public static BannerBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every other inflate overload ends up here or in the no-root variant, with the default
    // component filled in.
    return (BannerBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.banner_bar, root, attachToRoot, bindingComponent);
  }

  public static BannerBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerBarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (BannerBarBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.banner_bar);
  }
}
