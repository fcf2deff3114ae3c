/*
 * Wraps an inflated banner list item, a FrameLayout holding an image, an indicator LinearLayout
 * and an UltraViewPager, as typed references. Both inflate overloads end in bind, which looks up
 * each child by id once and stops at the first missing one, naming its resource. Callers then use
 * the public fields instead of repeated view lookups.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnedor.wxhn.newslist.R;
import com.tmall.ultraviewpager.UltraViewPager;

public final class NewsListItemBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerNull;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final UltraViewPager ultraViewPager;

  private NewsListItemBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bannerNull, @NonNull FrameLayout bannerFrame,
      @NonNull LinearLayout indicatorLayout, @NonNull UltraViewPager ultraViewPager) {
    this.rootView = rootView;
    this.bannerNull = bannerNull;
    this.bannerFrame = bannerFrame;
    this.indicatorLayout = indicatorLayout;
    this.ultraViewPager = ultraViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListItemBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the binding is always built on the layout root. Attaching is
    // done by hand below, and a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.news_list_item_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListItemBannerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banner_null;
      ImageView bannerNull = ViewBindings.findChildViewById(rootView, id);
      if (bannerNull == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a FrameLayout, or this cast throws
      // ClassCastException before the other children are checked.
      FrameLayout bannerFrame = (FrameLayout) rootView;

      id = R.id.indicator_ll;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.ultra_viewpager;
      UltraViewPager ultraViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ultraViewPager == null) {
        break missingId;
      }

      return new NewsListItemBannerViewBinding((FrameLayout) rootView, bannerNull, bannerFrame,
          indicatorLayout, ultraViewPager);
    }
    // Reached only by a break. If indicator_ll is absent, for example, the message names that id
    // and ultra_viewpager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
