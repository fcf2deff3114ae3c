/*
 * Maps the xhn_activity_password_modify layout, a LinearLayout root with three EditTexts, a
 * Button, an ImageView and a VocTextView. Both inflate overloads end in bind, which resolves six
 * children by id and builds the immutable holder. If a child is absent it throws, naming the first
 * id it could not find.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

public final class XhnActivityPasswordModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to activity_pwd_modify_new1_et, while newPasswordEdit2 is bound to the new2 id.
   */
  @NonNull
  public final EditText newPasswordEdit1;

  @NonNull
  public final EditText newPasswordEdit2;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText oldPasswordEdit;

  /**
   * Same object as rootView; bind assigns it from a cast of the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView showPasswordImage;

  @NonNull
  public final VocTextView showPasswordText;

  private XhnActivityPasswordModifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText newPasswordEdit1, @NonNull EditText newPasswordEdit2,
      @NonNull Button okButton, @NonNull EditText oldPasswordEdit,
      @NonNull LinearLayout container, @NonNull ImageView showPasswordImage,
      @NonNull VocTextView showPasswordText) {
    this.rootView = rootView;
    this.newPasswordEdit1 = newPasswordEdit1;
    this.newPasswordEdit2 = newPasswordEdit2;
    this.okButton = okButton;
    this.oldPasswordEdit = oldPasswordEdit;
    this.container = container;
    this.showPasswordImage = showPasswordImage;
    this.showPasswordText = showPasswordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhnActivityPasswordModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhnActivityPasswordModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached but with the parent's layout parameters; attachToParent true then calls
    // parent.addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.xhn_activity_password_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhnActivityPasswordModifyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The three EditText lookups and the Button lookup come first, in the order new1, new2, ok,
      // old, so if old and new1 are both absent, new1 is reported.
      id = R.id.activity_pwd_modify_new1_et;
      EditText newPasswordEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit1 == null) {
        break missingId;
      }

      id = R.id.activity_pwd_modify_new2_et;
      EditText newPasswordEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit2 == null) {
        break missingId;
      }

      id = R.id.activity_pwd_modify_ok_btn;
      // Declared as Button, so the view under activity_pwd_modify_ok_btn must be a Button or a
      // subclass, or the implied cast throws.
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.activity_pwd_modify_old_et;
      EditText oldPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEdit == null) {
        break missingId;
      }

      // The cast comes after four lookups. A wrong root type is detected only when those children
      // exist, and then as ClassCastException, not the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.show_pwd_im;
      ImageView showPasswordImage = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordImage == null) {
        break missingId;
      }

      id = R.id.tv_show_pwd;
      VocTextView showPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordText == null) {
        break missingId;
      }

      // The root fills both rootView and container.
      return new XhnActivityPasswordModifyBinding((LinearLayout) rootView, newPasswordEdit1,
          newPasswordEdit2, okButton, oldPasswordEdit, container, showPasswordImage,
          showPasswordText);
    }
    // id names the failed lookup because every assignment directly precedes its null check; for a
    // missing tv_show_pwd the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
