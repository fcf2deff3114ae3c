/*
 * Holds typed references to the hot activity screen's list and refresh container and builds them
 * from an inflated or existing view. Both inflate overloads end in bind, which looks up each child
 * by id and throws a NullPointerException naming the first id it cannot find.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HotActActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final RecyclerView hotRecyclerview;

  @NonNull
  public final SmartRefreshLayout hotSmartLayout;

  private HotActActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hotLayout,
      @NonNull RecyclerView hotRecyclerview, @NonNull SmartRefreshLayout hotSmartLayout) {
    this.rootView = rootView;
    this.hotLayout = hotLayout;
    this.hotRecyclerview = hotRecyclerview;
    this.hotSmartLayout = hotSmartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotActActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotActActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view manually, so bind always receives the layout
    // root itself and not the parent.
    View root = inflater.inflate(R.layout.hot_act_activity, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotActActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break the id variable holds the view that
    // was missing.
    missingId: {
      // The root is itself the hot layout; a root that is not a LinearLayout fails with
      // ClassCastException.
      LinearLayout hotLayout = (LinearLayout) rootView;

      id = R.id.hot_recyclerview;
      RecyclerView hotRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (hotRecyclerview == null) {
        break missingId;
      }

      id = R.id.hot_smartLayout;
      SmartRefreshLayout hotSmartLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSmartLayout == null) {
        break missingId;
      }

      return new HotActActivityBinding((LinearLayout) rootView, hotLayout, hotRecyclerview,
          hotSmartLayout);
    }
    // Converts the numeric id into its resource name so the exception message can show it, for
    // example the hot_recyclerview entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
