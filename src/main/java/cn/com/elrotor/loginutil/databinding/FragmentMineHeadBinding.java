/*
 * Binds fragment_mine_head, a LinearLayout root with three ImageViews and one FontTextView found
 * by id. bind resolves them one at a time, casting the root after the first lookup. It throws with
 * the resource name of the first id that is absent. The root is exposed both through getRoot and
 * the public rootView field, and every field is final once the private constructor runs.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.FontTextView;

public final class FragmentMineHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same view for this field and for rootView.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView topArRightBtn;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView topRightBtn;

  @NonNull
  public final ImageView topSecRightBtn;

  @NonNull
  public final FontTextView topTitleView;

  /**
   * The root is passed twice, as the first and third arguments, so the argument order must match
   * the call at the end of bind exactly.
   */
  private FragmentMineHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView topArRightBtn, @NonNull LinearLayout rootView2,
      @NonNull ImageView topRightBtn, @NonNull ImageView topSecRightBtn,
      @NonNull FontTextView topTitleView) {
    this.root = rootView;
    this.topArRightBtn = topArRightBtn;
    this.rootView = rootView2;
    this.topRightBtn = topRightBtn;
    this.topSecRightBtn = topSecRightBtn;
    this.topTitleView = topTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing top_ar_right_btn is reported even when
      // the root is not a LinearLayout.
      id = R.id.top_ar_right_btn;
      ImageView topArRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (topArRightBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after
      // top_ar_right_btn has been found.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // id is updated before each remaining lookup, so after a break it names the first of these
      // three ids that was not found.
      id = R.id.top_right_btn;
      ImageView topRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (topRightBtn == null) {
        break missingId;
      }

      id = R.id.top_sec_right_btn;
      ImageView topSecRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (topSecRightBtn == null) {
        break missingId;
      }

      id = R.id.top_title_view;
      FontTextView topTitleView = ViewBindings.findChildViewById(rootView, id);
      if (topTitleView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentMineHeadBinding((LinearLayout) rootView, topArRightBtn, rootView2,
          topRightBtn, topSecRightBtn, topTitleView);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
