/*
 * Holds typed references to the views of the ashen_setting_find_pw_second_step_activity layout,
 * whose root is a LinearLayout. Both inflate overloads inflate that layout and pass the result to
 * bind. bind looks up nine child views by id, one at a time. It either builds the binding from
 * them or throws an exception naming the first id it could not find. All fields are final and are
 * set once in the private constructor, so a binding always reflects a single inflated tree.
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

public final class AshenSettingFindPwSecondStepActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final VocTextView pwUnderline;

  @NonNull
  public final VocTextView registerCountdown;

  @NonNull
  public final EditText registerPwd;

  @NonNull
  public final ImageView registerPwdDelete;

  @NonNull
  public final Button registerRegister;

  @NonNull
  public final VocTextView registerShowPwd;

  @NonNull
  public final ImageView registerShowPwdIm;

  @NonNull
  public final LinearLayout registerStep2Layout;

  @NonNull
  public final EditText registerVerCode;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null; the
   * first two arguments are the same view.
   */
  private AshenSettingFindPwSecondStepActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView2,
      @NonNull VocTextView pwUnderline, @NonNull VocTextView registerCountdown,
      @NonNull EditText registerPwd, @NonNull ImageView registerPwdDelete,
      @NonNull Button registerRegister, @NonNull VocTextView registerShowPwd,
      @NonNull ImageView registerShowPwdIm, @NonNull LinearLayout registerStep2Layout,
      @NonNull EditText registerVerCode) {
    this.root = rootView;
    this.rootView = rootView2;
    this.pwUnderline = pwUnderline;
    this.registerCountdown = registerCountdown;
    this.registerPwd = registerPwd;
    this.registerPwdDelete = registerPwdDelete;
    this.registerRegister = registerRegister;
    this.registerShowPwd = registerShowPwd;
    this.registerShowPwdIm = registerShowPwdIm;
    this.registerStep2Layout = registerStep2Layout;
    this.registerVerCode = registerVerCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AshenSettingFindPwSecondStepActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AshenSettingFindPwSecondStepActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it; attaching is
    // always left to addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.ashen_setting_find_pw_second_step_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AshenSettingFindPwSecondStepActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child is reported.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // Each id is stored in id before its lookup, so after a break id still holds the one that
      // was not found; if register_pwd is absent, the first two lookups succeed and the break
      // leaves id equal to R.id.register_pwd.
      id = R.id.pw_underline;
      VocTextView pwUnderline = ViewBindings.findChildViewById(rootView, id);
      if (pwUnderline == null) {
        break missingId;
      }

      id = R.id.register_countdown;
      VocTextView registerCountdown = ViewBindings.findChildViewById(rootView, id);
      if (registerCountdown == null) {
        break missingId;
      }

      id = R.id.register_pwd;
      EditText registerPwd = ViewBindings.findChildViewById(rootView, id);
      if (registerPwd == null) {
        break missingId;
      }

      id = R.id.register_pwd_delete;
      ImageView registerPwdDelete = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdDelete == null) {
        break missingId;
      }

      id = R.id.register_register;
      Button registerRegister = ViewBindings.findChildViewById(rootView, id);
      if (registerRegister == null) {
        break missingId;
      }

      id = R.id.register_show_pwd;
      VocTextView registerShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (registerShowPwd == null) {
        break missingId;
      }

      id = R.id.register_show_pwd_im;
      ImageView registerShowPwdIm = ViewBindings.findChildViewById(rootView, id);
      if (registerShowPwdIm == null) {
        break missingId;
      }

      id = R.id.register_step_2_layout;
      LinearLayout registerStep2Layout = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2Layout == null) {
        break missingId;
      }

      id = R.id.register_ver_code;
      EditText registerVerCode = ViewBindings.findChildViewById(rootView, id);
      if (registerVerCode == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the argument order must match
      // the constructor's parameter order.
      return new AshenSettingFindPwSecondStepActivityBinding((LinearLayout) rootView, rootView2,
          pwUnderline, registerCountdown, registerPwd, registerPwdDelete, registerRegister,
          registerShowPwd, registerShowPwdIm, registerStep2Layout, registerVerCode);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
