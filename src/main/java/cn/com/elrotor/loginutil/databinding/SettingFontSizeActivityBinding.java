/*
 * Wraps the setting_font_size_activity layout, a RelativeLayout root holding an IndicatorSeekBar,
 * six VocTextViews and a plain divider View. Inflation delegates to bind, which resolves each
 * child by id from the root. It then either builds the immutable holder or throws, naming the
 * first id that is absent; bind alone suits a tree inflated elsewhere.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.warkiz.widget.IndicatorSeekBar;

public final class SettingFontSizeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VocTextView contentText;

  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  /**
   * Holds the root itself, the same object getRoot returns; it is never looked up as a child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final VocTextView maxSizeText;

  @NonNull
  public final VocTextView minSizeText;

  @NonNull
  public final VocTextView normalSizeText;

  @NonNull
  public final VocTextView supMaxSizeText;

  @NonNull
  public final VocTextView titleText;

  /**
   * Typed only as View, so any view class under top_line satisfies the lookup.
   */
  @NonNull
  public final View topLine;

  private SettingFontSizeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull VocTextView contentText, @NonNull IndicatorSeekBar indicatorSeekBar,
      @NonNull RelativeLayout container, @NonNull VocTextView maxSizeText,
      @NonNull VocTextView minSizeText, @NonNull VocTextView normalSizeText,
      @NonNull VocTextView supMaxSizeText, @NonNull VocTextView titleText,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.indicatorSeekBar = indicatorSeekBar;
    this.container = container;
    this.maxSizeText = maxSizeText;
    this.minSizeText = minSizeText;
    this.normalSizeText = normalSizeText;
    this.supMaxSizeText = supMaxSizeText;
    this.titleText = titleText;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFontSizeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFontSizeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies layout parameters only; attaching happens
    // next and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.setting_font_size_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFontSizeActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so with both content_tv and
      // max_size absent only content_tv is reported.
      id = R.id.content_tv;
      VocTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.indicator_seekbar;
      IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSeekBar == null) {
        break missingId;
      }

      // The cast comes after two lookups. A root that is not a RelativeLayout but lacks content_tv
      // reports the missing id first, while one that has both children fails here with
      // ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.max_size;
      VocTextView maxSizeText = ViewBindings.findChildViewById(rootView, id);
      if (maxSizeText == null) {
        break missingId;
      }

      id = R.id.min_size;
      VocTextView minSizeText = ViewBindings.findChildViewById(rootView, id);
      if (minSizeText == null) {
        break missingId;
      }

      id = R.id.normal_size;
      VocTextView normalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (normalSizeText == null) {
        break missingId;
      }

      id = R.id.supmax_size;
      VocTextView supMaxSizeText = ViewBindings.findChildViewById(rootView, id);
      if (supMaxSizeText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      VocTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so both fields point to one view.
      return new SettingFontSizeActivityBinding((RelativeLayout) rootView, contentText,
          indicatorSeekBar, container, maxSizeText, minSizeText, normalSizeText, supMaxSizeText,
          titleText, topLine);
    }
    // id still holds the value set just before the failed lookup, for example R.id.top_line if
    // only the divider is missing. getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
