/*
 * Resolves the xhn_bind_phone_activity layout into a LinearLayout root and fourteen children:
 * three EditTexts, one Button, four ImageViews, four VocTextViews and two nested LinearLayouts.
 * Inflation hands the tree to bind, which casts the root first and then resolves the fourteen ids
 * one after another, stopping at the first absent child. Every lookup starts from the root view,
 * so a child placed inside registerStep2Layout or userAgreementLayout still becomes a top-level
 * field of this immutable holder.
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

public final class XhnBindPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view; bind fills it by casting, not by lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button bindButton;

  @NonNull
  public final ImageView phoneDeleteImage;

  /**
   * Typed VocTextView under pw_underline, so the layout must declare that class there or the
   * implied cast in bind throws.
   */
  @NonNull
  public final VocTextView pwUnderline;

  @NonNull
  public final VocTextView registerCountdown;

  @NonNull
  public final EditText registerPhoneEdit;

  @NonNull
  public final EditText registerPwdEdit;

  @NonNull
  public final ImageView registerPwdDelete;

  /**
   * Bound to register_show_pwd, while registerShowPwdImage is bound to register_show_pwd_im.
   */
  @NonNull
  public final VocTextView registerShowPwdText;

  @NonNull
  public final ImageView registerShowPwdImage;

  @NonNull
  public final LinearLayout registerStep2Layout;

  @NonNull
  public final EditText registerVerCodeEdit;

  /**
   * Bound to tvAgreement, the one camel-case id in this layout.
   */
  @NonNull
  public final VocTextView userAgreementText;

  @NonNull
  public final ImageView userAgreementImage;

  @NonNull
  public final LinearLayout userAgreementLayout;

  private XhnBindPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Button bindButton,
      @NonNull ImageView phoneDeleteImage, @NonNull VocTextView pwUnderline,
      @NonNull VocTextView registerCountdown, @NonNull EditText registerPhoneEdit,
      @NonNull EditText registerPwdEdit, @NonNull ImageView registerPwdDelete,
      @NonNull VocTextView registerShowPwdText, @NonNull ImageView registerShowPwdImage,
      @NonNull LinearLayout registerStep2Layout, @NonNull EditText registerVerCodeEdit,
      @NonNull VocTextView userAgreementText, @NonNull ImageView userAgreementImage,
      @NonNull LinearLayout userAgreementLayout) {
    this.rootView = rootView;
    this.container = container;
    this.bindButton = bindButton;
    this.phoneDeleteImage = phoneDeleteImage;
    this.pwUnderline = pwUnderline;
    this.registerCountdown = registerCountdown;
    this.registerPhoneEdit = registerPhoneEdit;
    this.registerPwdEdit = registerPwdEdit;
    this.registerPwdDelete = registerPwdDelete;
    this.registerShowPwdText = registerShowPwdText;
    this.registerShowPwdImage = registerShowPwdImage;
    this.registerStep2Layout = registerStep2Layout;
    this.registerVerCodeEdit = registerVerCodeEdit;
    this.userAgreementText = userAgreementText;
    this.userAgreementImage = userAgreementImage;
    this.userAgreementLayout = userAgreementLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhnBindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout parameters, so the root's layout_
    // attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhnBindPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; the explicit addView for
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.xhn_bind_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhnBindPhoneActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // whichever children exist.
      LinearLayout container = (LinearLayout) rootView;

      // Fourteen lookups follow in this fixed order; with bind_btn and register_ver_code both
      // missing, only bind_btn is reported.
      id = R.id.bind_btn;
      Button bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.phonenum_delete;
      ImageView phoneDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneDeleteImage == null) {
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
      EditText registerPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneEdit == null) {
        break missingId;
      }

      id = R.id.register_pwd;
      EditText registerPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdEdit == null) {
        break missingId;
      }

      id = R.id.register_pwd_delete;
      ImageView registerPwdDelete = ViewBindings.findChildViewById(rootView, id);
      if (registerPwdDelete == null) {
        break missingId;
      }

      id = R.id.register_show_pwd;
      VocTextView registerShowPwdText = ViewBindings.findChildViewById(rootView, id);
      if (registerShowPwdText == null) {
        break missingId;
      }

      id = R.id.register_show_pwd_im;
      ImageView registerShowPwdImage = ViewBindings.findChildViewById(rootView, id);
      if (registerShowPwdImage == null) {
        break missingId;
      }

      // The nested layout is itself required, separately from any children it contains.
      id = R.id.register_step_2_layout;
      LinearLayout registerStep2Layout = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2Layout == null) {
        break missingId;
      }

      id = R.id.register_ver_code;
      EditText registerVerCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerVerCodeEdit == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      VocTextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.user_agreement_im;
      ImageView userAgreementImage = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementImage == null) {
        break missingId;
      }

      id = R.id.user_agreement_layout;
      LinearLayout userAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      // The root is passed both as rootView and as container; the other arguments follow the
      // constructor's parameter order.
      return new XhnBindPhoneActivityBinding((LinearLayout) rootView, container, bindButton,
          phoneDeleteImage, pwUnderline, registerCountdown, registerPhoneEdit, registerPwdEdit,
          registerPwdDelete, registerShowPwdText, registerShowPwdImage, registerStep2Layout,
          registerVerCodeEdit, userAgreementText, userAgreementImage, userAgreementLayout);
    }
    // id holds the value assigned just before the failed check, for example
    // R.id.user_agreement_layout when only that last child is absent. getResourceName expands it
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
