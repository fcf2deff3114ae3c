/*
 * Wraps a tab item layout whose root is itself the only view, a VocTextView. Both inflate paths
 * end in bind, which checks for null and casts.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

public final class ItemPersonalHomeTablayoutViewBinding implements ViewBinding {
  @NonNull
  private final VocTextView rootView;

  private ItemPersonalHomeTablayoutViewBinding(@NonNull VocTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VocTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalHomeTablayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalHomeTablayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_home_tablayout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalHomeTablayoutViewBinding bind(@NonNull View rootView) {
    // The null check gives an explicit message instead of a failure later on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a VocTextView.
    return new ItemPersonalHomeTablayoutViewBinding((VocTextView) rootView);
  }
}
