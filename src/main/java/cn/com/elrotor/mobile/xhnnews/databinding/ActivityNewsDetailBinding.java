/*
 * Holds the news detail screen's views as typed, final fields, so callers need no view lookups.
 * Two included layouts arrive as their own bindings, toolbar and bottomBar, and everything else
 * comes as plain views. The concrete subclass finds the views and hands them to the constructor,
 * which stores each one once.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.video.view.PrepareView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for activity_news_detail: the toolbar (banner_bar), the header video with its overlay
 * buttons, the list, the tips and the bottom bar. It declares no variables.
 */
public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  /**
   * Reach the toolbar's views through this nested binding; its bindings run as part of this one's.
   */
  @NonNull
  public final BannerBarBinding toolbar;

  /**
   * The bottom bar is wrapped from its root view rather than bound, so it takes no part in
   * invalidation, pending checks or execution.
   */
  @NonNull
  public final NewsDetailBottomBarBinding bottomBar;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final PrepareView videoPlayerView;

  @NonNull
  public final ImageView btnVideoBack;

  @NonNull
  public final ImageView btnVideoHide;

  @NonNull
  public final ImageView btnVideoShare;

  @NonNull
  public final FrameLayout btnVideoAudio;

  @NonNull
  public final ImageView ivVideoAudio;

  @NonNull
  public final LottieAnimationView lottieVideoAudio;

  @NonNull
  public final FrameLayout tipsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments must come in this order. Several share a type, such as the four ImageViews and three
   * FrameLayouts, so a swap still compiles but binds the wrong view to a field.
   */
  protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerBarBinding toolbar,
      NewsDetailBottomBarBinding bottomBar,
      LinearLayout topLayout,
      FrameLayout videoContainer,
      PrepareView videoPlayerView,
      ImageView btnVideoBack,
      ImageView btnVideoHide,
      ImageView btnVideoShare,
      FrameLayout btnVideoAudio,
      ImageView ivVideoAudio,
      LottieAnimationView lottieVideoAudio,
      FrameLayout tipsContainer,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.bottomBar = bottomBar;
    this.topLayout = topLayout;
    this.videoContainer = videoContainer;
    this.videoPlayerView = videoPlayerView;
    this.btnVideoBack = btnVideoBack;
    this.btnVideoHide = btnVideoHide;
    this.btnVideoShare = btnVideoShare;
    this.btnVideoAudio = btnVideoAudio;
    this.ivVideoAudio = ivVideoAudio;
    this.lottieVideoAudio = lottieVideoAudio;
    this.tipsContainer = tipsContainer;
    this.recyclerView = recyclerView;
  }
}
