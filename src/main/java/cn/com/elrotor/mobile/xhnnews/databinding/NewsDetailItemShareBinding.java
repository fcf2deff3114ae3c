/*
 * Holds typed references to the four image views and four row layouts of the news detail share
 * layout. It also provides static methods that inflate that layout or bind an existing view to it.
 * It declares no view model variable, so callers work with the views through the public fields.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public abstract class NewsDetailItemShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareImageOne;

  @NonNull
  public final ImageView shareImageTwo;

  @NonNull
  public final ImageView shareImageThree;

  @NonNull
  public final ImageView shareImageFour;

  @NonNull
  public final LinearLayout shareLayoutOne;

  @NonNull
  public final LinearLayout shareLayoutTwo;

  @NonNull
  public final LinearLayout shareLayoutThree;

  @NonNull
  public final LinearLayout shareLayoutFour;

  /**
   * Each view argument is kept in its public final field after the base class takes the root and
   * the observable count.
   */
  protected NewsDetailItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareImageOne, ImageView shareImageTwo, ImageView shareImageThree,
      ImageView shareImageFour, LinearLayout shareLayoutOne, LinearLayout shareLayoutTwo,
      LinearLayout shareLayoutThree, LinearLayout shareLayoutFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareImageOne = shareImageOne;
    this.shareImageTwo = shareImageTwo;
    this.shareImageThree = shareImageThree;
    this.shareImageFour = shareImageFour;
    this.shareLayoutOne = shareLayoutOne;
    this.shareLayoutTwo = shareLayoutTwo;
    this.shareLayoutThree = shareLayoutThree;
    this.shareLayoutFour = shareLayoutFour;
  }

  @NonNull
  public static NewsDetailItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_detail_item_share, root, attachToRoot, component);
  }

  @NonNull
  public static NewsDetailItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_detail_item_share, null, false, component);
  }

  public static NewsDetailItemShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailItemShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a news_detail_item_share layout for this cast to hold.
    return (NewsDetailItemShareBinding)bind(component, view, R.layout.news_detail_item_share);
  }
}
