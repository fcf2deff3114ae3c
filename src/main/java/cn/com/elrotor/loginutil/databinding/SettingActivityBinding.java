/*
 * Exposes the setting_activity layout as typed fields: its root LinearLayout, a ListView and a
 * RecyclerView. Both inflate overloads build the tree and pass it to bind, which checks the
 * required children and returns one immutable holder; bind also works on a tree inflated
 * elsewhere.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into it instead of searching the
   * children.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ListView settingList;

  @NonNull
  public final RecyclerView settingRecyclerview;

  private SettingActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ListView settingList, @NonNull RecyclerView settingRecyclerview) {
    this.rootView = rootView;
    this.container = container;
    this.settingList = settingList;
    this.settingRecyclerview = settingRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout parameters apply without adding
    // the view; the view is added below only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.setting_list;
      ListView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.setting_recyclerview;
      RecyclerView settingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (settingRecyclerview == null) {
        break missingId;
      }

      return new SettingActivityBinding((LinearLayout) rootView, container, settingList,
          settingRecyclerview);
    }
    // Only reached through a break, with id left at the lookup that failed: a tree without the
    // list yields the name of R.id.setting_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
