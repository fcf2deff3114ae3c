/*
 * Holds the top_bar_layout views: a RelativeLayout root with left and right ImageViews, a title
 * VocTextView and a right-hand VocTextView. Inflation passes the tree to bind, which casts the
 * root and resolves the four children. It returns an immutable holder or throws, naming the
 * missing id.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

public final class TopBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root view, filled by casting rather than by lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView topLeftButton;

  @NonNull
  public final ImageView topRightButton;

  @NonNull
  public final VocTextView topTitleView;

  /**
   * Bound to tv_top_right_btn; the image on the same side is topRightButton.
   */
  @NonNull
  public final VocTextView topRightText;

  private TopBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView topLeftButton,
      @NonNull ImageView topRightButton, @NonNull VocTextView topTitleView,
      @NonNull VocTextView topRightText) {
    this.rootView = rootView;
    this.container = container;
    this.topLeftButton = topLeftButton;
    this.topRightButton = topRightButton;
    this.topTitleView = topTitleView;
    this.topRightText = topRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only lends layout parameters; the explicit addView that
    // follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.top_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // even when every child exists.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookup order decides the reported id: with top_title_view and top_right_btn both absent,
      // top_right_btn is named.
      id = R.id.top_left_btn;
      ImageView topLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (topLeftButton == null) {
        break missingId;
      }

      id = R.id.top_right_btn;
      ImageView topRightButton = ViewBindings.findChildViewById(rootView, id);
      if (topRightButton == null) {
        break missingId;
      }

      id = R.id.top_title_view;
      VocTextView topTitleView = ViewBindings.findChildViewById(rootView, id);
      if (topTitleView == null) {
        break missingId;
      }

      id = R.id.tv_top_right_btn;
      VocTextView topRightText = ViewBindings.findChildViewById(rootView, id);
      if (topRightText == null) {
        break missingId;
      }

      return new TopBarLayoutBinding((RelativeLayout) rootView, container, topLeftButton,
          topRightButton, topTitleView, topRightText);
    }
    // id is whichever value was assigned immediately before the failing null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
