/*
 * Binds the bind_phone_activity layout: a LinearLayout root holding fourteen views found by id.
 * These are one Button, three EditTexts, four ImageViews, four VocTextViews and two nested
 * LinearLayouts. inflate produces the view tree, and bind resolves every view in a fixed order. A
 * caller therefore gets either a complete binding or an exception naming the first absent id.
 * Nothing can be reassigned after construction.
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

public final class BindPhoneActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as rootView; bind passes the one root view for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.bind_btn, so the id and the field name differ when searching the layout.
   */
  @NonNull
  public final Button bindButton;

  @NonNull
  public final ImageView phonenumDelete;

  @NonNull
  public final VocTextView pwUnderline;

  @NonNull
  public final VocTextView registerCountdown;

  @NonNull
  public final EditText registerPhonenum;

  @NonNull
  public final EditText registerPwd;

  @NonNull
  public final ImageView registerPwdDelete;

  @NonNull
  public final VocTextView registerShowPwd;

  @NonNull
  public final ImageView registerShowPwdIm;

  @NonNull
  public final LinearLayout registerStep2Layout;

  @NonNull
  public final EditText registerVerCode;

  @NonNull
  public final VocTextView tvAgreement;

  @NonNull
  public final ImageView userAgreementIm;

  @NonNull
  public final LinearLayout userAgreementLayout;

  /**
   * The first two parameters receive the same root view; the order here must match the single call
   * at the end of bind.
   */
  private BindPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView2, @NonNull Button bindButton,
      @NonNull ImageView phonenumDelete, @NonNull VocTextView pwUnderline,
      @NonNull VocTextView registerCountdown, @NonNull EditText registerPhonenum,
      @NonNull EditText registerPwd, @NonNull ImageView registerPwdDelete,
      @NonNull VocTextView registerShowPwd, @NonNull ImageView registerShowPwdIm,
      @NonNull LinearLayout registerStep2Layout, @NonNull EditText registerVerCode,
      @NonNull VocTextView tvAgreement, @NonNull ImageView userAgreementIm,
      @NonNull LinearLayout userAgreementLayout) {
    this.root = rootView;
    this.rootView = rootView2;
    this.bindButton = bindButton;
    this.phonenumDelete = phonenumDelete;
    this.pwUnderline = pwUnderline;
    this.registerCountdown = registerCountdown;
    this.registerPhonenum = registerPhonenum;
    this.registerPwd = registerPwd;
    this.registerPwdDelete = registerPwdDelete;
    this.registerShowPwd = registerShowPwd;
    this.registerShowPwdIm = registerShowPwdIm;
    this.registerStep2Layout = registerStep2Layout;
    this.registerVerCode = registerVerCode;
    this.tvAgreement = tvAgreement;
    this.userAgreementIm = userAgreementIm;
    this.userAgreementLayout = userAgreementLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent and no attach, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true, addView attaches the view
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bind_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root of the wrong type fails here with ClassCastException, before any child lookup runs.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // id is set before each lookup so the failure path can report it; if bind_btn is found but
      // phonenum_delete is not, the break leaves id equal to R.id.phonenum_delete.
      id = R.id.bind_btn;
      Button bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.phonenum_delete;
      ImageView phonenumDelete = ViewBindings.findChildViewById(rootView, id);
      if (phonenumDelete == null) {
        break missingId;
      }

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

      id = R.id.register_phonenum;
      EditText registerPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (registerPhonenum == null) {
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

      // This id is camel case, unlike the snake-case ids around it, so it must be matched exactly
      // as written.
      id = R.id.tvAgreement;
      VocTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.user_agreement_im;
      ImageView userAgreementIm = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementIm == null) {
        break missingId;
      }

      id = R.id.user_agreement_layout;
      LinearLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new BindPhoneActivityBinding((LinearLayout) rootView, rootView2, bindButton,
          phonenumDelete, pwUnderline, registerCountdown, registerPhonenum, registerPwd,
          registerPwdDelete, registerShowPwd, registerShowPwdIm, registerStep2Layout,
          registerVerCode, tvAgreement, userAgreementIm, userAgreementLayout);
    }
    // getResourceName converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
