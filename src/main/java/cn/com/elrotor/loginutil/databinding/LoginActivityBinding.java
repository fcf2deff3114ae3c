/*
 * Wraps the views of the login_activity layout so callers reach each child through a typed final
 * field instead of repeated ID lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated view to bind. Both paths end in bind, which
 * resolves each required child ID below the root and hands the views to the private constructor.
 * An instance therefore exists only when every looked-up view was found, and it holds no state
 * beyond those view references.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

/**
 * A view binding class for the layout file login_activity.xml.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * The inflated top view returned by getRoot; bind fills it and rootContainer with the same
   * object, both cast from rootView.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final ImageView imPhone;

  @NonNull
  public final ImageView imWx;

  @NonNull
  public final LinearLayout layoutPhoneLogin;

  @NonNull
  public final RelativeLayout layoutWxLogin;

  /**
   * Bound from R.id.login, not from an ID matching the field name, so layout edits must keep that
   * ID.
   */
  @NonNull
  public final Button loginButton;

  @NonNull
  public final VocTextView loginForgotPw;

  /**
   * Not looked up by ID: it is rootView itself cast to LinearLayout, so it refers to the same view
   * as root.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final LinearLayout loginQq;

  @NonNull
  public final VocTextView loginRegister;

  @NonNull
  public final LinearLayout loginSina;

  @NonNull
  public final EditText loginUsername;

  @NonNull
  public final LinearLayout loginWeixin;

  @NonNull
  public final VocTextView tvAgreement;

  @NonNull
  public final VocTextView tvWxAgreement;

  @NonNull
  public final ImageView userAgreementIm;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final LinearLayout userAgreementLayoutWx;

  @NonNull
  public final ViewFlipper userAgreementVf;

  /**
   * A ViewFlipper shows only one of its children at a time, switched by index or by showNext and
   * showPrevious.
   */
  @NonNull
  public final ViewFlipper vfMain;

  @NonNull
  public final ViewFlipper vfShowOrHidePw;

  @NonNull
  public final LinearLayout wxLoginQq;

  @NonNull
  public final LinearLayout wxLoginSina;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LoginActivityBinding(@NonNull LinearLayout root, @NonNull ImageView imLogo,
      @NonNull ImageView imPhone, @NonNull ImageView imWx, @NonNull LinearLayout layoutPhoneLogin,
      @NonNull RelativeLayout layoutWxLogin, @NonNull Button loginButton,
      @NonNull VocTextView loginForgotPw, @NonNull LinearLayout rootContainer,
      @NonNull EditText loginPassword, @NonNull LinearLayout loginQq,
      @NonNull VocTextView loginRegister, @NonNull LinearLayout loginSina,
      @NonNull EditText loginUsername, @NonNull LinearLayout loginWeixin,
      @NonNull VocTextView tvAgreement, @NonNull VocTextView tvWxAgreement,
      @NonNull ImageView userAgreementIm, @NonNull LinearLayout userAgreementLayout,
      @NonNull LinearLayout userAgreementLayoutWx, @NonNull ViewFlipper userAgreementVf,
      @NonNull ViewFlipper vfMain, @NonNull ViewFlipper vfShowOrHidePw,
      @NonNull LinearLayout wxLoginQq, @NonNull LinearLayout wxLoginSina) {
    this.root = root;
    this.imLogo = imLogo;
    this.imPhone = imPhone;
    this.imWx = imWx;
    this.layoutPhoneLogin = layoutPhoneLogin;
    this.layoutWxLogin = layoutWxLogin;
    this.loginButton = loginButton;
    this.loginForgotPw = loginForgotPw;
    this.rootContainer = rootContainer;
    this.loginPassword = loginPassword;
    this.loginQq = loginQq;
    this.loginRegister = loginRegister;
    this.loginSina = loginSina;
    this.loginUsername = loginUsername;
    this.loginWeixin = loginWeixin;
    this.tvAgreement = tvAgreement;
    this.tvWxAgreement = tvWxAgreement;
    this.userAgreementIm = userAgreementIm;
    this.userAgreementLayout = userAgreementLayout;
    this.userAgreementLayoutWx = userAgreementLayoutWx;
    this.userAgreementVf = userAgreementVf;
    this.vfMain = vfMain;
    this.vfShowOrHidePw = vfShowOrHidePw;
    this.wxLoginQq = wxLoginQq;
    this.wxLoginSina = wxLoginSina;
  }

  /**
   * Hands back the layout's top view, which callers need to place the layout on screen or in a
   * parent, since the child fields alone do not give it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and no attachment, so the layout is inflated detached and the caller decides
   * where the root goes.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated root is added to
   * it; when false, parent may be null.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the call returns the
    // layout's own root rather than the parent; a non-null parent still supplies layout parameters
    // for that root.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view, which bind needs
    // as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from login_activity; another layout fails with the missing-ID
   * exception, or with a ClassCastException if its top view is not a LinearLayout.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup with its ID.
    int id;
    // The labelled block lets a failed lookup jump straight to the error code after it, while a
    // full run returns from inside and never reaches that code.
    missingId: {
      // id is set before each lookup so that on a break it still names the view that was not
      // found; for example, if im_logo is found but im_phone is not, id holds R.id.im_phone when
      // the block exits.
      id = R.id.im_logo;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID.
      ImageView imLogo = ViewBindings.findChildViewById(rootView, id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.im_phone;
      ImageView imPhone = ViewBindings.findChildViewById(rootView, id);
      if (imPhone == null) {
        break missingId;
      }

      id = R.id.im_wx;
      ImageView imWx = ViewBindings.findChildViewById(rootView, id);
      if (imWx == null) {
        break missingId;
      }

      id = R.id.layout_phone_login;
      LinearLayout layoutPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneLogin == null) {
        break missingId;
      }

      id = R.id.layout_wx_login;
      RelativeLayout layoutWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutWxLogin == null) {
        break missingId;
      }

      id = R.id.login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_forgotPw;
      VocTextView loginForgotPw = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPw == null) {
        break missingId;
      }

      // An unchecked cast: if the top view is not a LinearLayout, this throws ClassCastException
      // here, after the first seven lookups and before the rest.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_qq;
      LinearLayout loginQq = ViewBindings.findChildViewById(rootView, id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_register;
      VocTextView loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_sina;
      LinearLayout loginSina = ViewBindings.findChildViewById(rootView, id);
      if (loginSina == null) {
        break missingId;
      }

      id = R.id.login_username;
      EditText loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.login_weixin;
      LinearLayout loginWeixin = ViewBindings.findChildViewById(rootView, id);
      if (loginWeixin == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      VocTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvWxAgreement;
      VocTextView tvWxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvWxAgreement == null) {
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

      id = R.id.user_agreement_layout_wx;
      LinearLayout userAgreementLayoutWx = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLayoutWx == null) {
        break missingId;
      }

      id = R.id.user_agreement_vf;
      ViewFlipper userAgreementVf = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementVf == null) {
        break missingId;
      }

      id = R.id.vf_main;
      ViewFlipper vfMain = ViewBindings.findChildViewById(rootView, id);
      if (vfMain == null) {
        break missingId;
      }

      id = R.id.vf_show_or_hide_pw;
      ViewFlipper vfShowOrHidePw = ViewBindings.findChildViewById(rootView, id);
      if (vfShowOrHidePw == null) {
        break missingId;
      }

      id = R.id.wx_login_qq;
      LinearLayout wxLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginQq == null) {
        break missingId;
      }

      id = R.id.wx_login_sina;
      LinearLayout wxLoginSina = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginSina == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; rootView is cast again for root, so root and
      // rootContainer are the same view.
      return new LoginActivityBinding((LinearLayout) rootView, imLogo, imPhone, imWx,
          layoutPhoneLogin, layoutWxLogin, loginButton, loginForgotPw, rootContainer,
          loginPassword, loginQq, loginRegister, loginSina, loginUsername, loginWeixin, tvAgreement,
          tvWxAgreement, userAgreementIm, userAgreementLayout, userAgreementLayoutWx,
          userAgreementVf, vfMain, vfShowOrHidePw, wxLoginQq, wxLoginSina);
    }
    // Reached only through a break, so id holds the first ID that had no view; getResourceName
    // turns that number into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception rather than a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
