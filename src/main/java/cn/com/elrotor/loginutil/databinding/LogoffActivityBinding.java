/*
 * Gives typed access to the views of the logoff_activity layout. Callers either inflate the layout
 * through inflate, which always ends in bind, or call bind on a view they already hold. bind
 * resolves each required child by ID and passes the views to the private constructor, so an
 * instance exists only when every one was found. The object keeps only these view references.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * A view binding class for the layout file logoff_activity.xml.
 */
public final class LogoffActivityBinding implements ViewBinding {
  /**
   * Same view as contentLayout: both are rootView cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Not found by ID but taken from the root itself, so it names the whole layout rather than a
   * nested container.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button logoffBtn;

  @NonNull
  public final VocTextView logoffCountdown;

  @NonNull
  public final LinearLayout logoffLayout;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final EditText registerName;

  @NonNull
  public final ImageView registerNameDelete;

  @NonNull
  public final EditText registerVerCode;

  @NonNull
  public final VocTextView tvAgreement;

  @NonNull
  public final ViewFlipper vfLogoff;

  @NonNull
  public final X5WebView webView;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private LogoffActivityBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull CheckBox checkbox, @NonNull Button logoffBtn, @NonNull VocTextView logoffCountdown,
      @NonNull LinearLayout logoffLayout, @NonNull Button nextBtn, @NonNull EditText registerName,
      @NonNull ImageView registerNameDelete, @NonNull EditText registerVerCode,
      @NonNull VocTextView tvAgreement, @NonNull ViewFlipper vfLogoff, @NonNull X5WebView webView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.checkbox = checkbox;
    this.logoffBtn = logoffBtn;
    this.logoffCountdown = logoffCountdown;
    this.logoffLayout = logoffLayout;
    this.nextBtn = nextBtn;
    this.registerName = registerName;
    this.registerNameDelete = registerNameDelete;
    this.registerVerCode = registerVerCode;
    this.tvAgreement = tvAgreement;
    this.vfLogoff = vfLogoff;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LogoffActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is then added to it.
   */
  @NonNull
  public static LogoffActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, which bind needs; a non-null
    // parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.logoff_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated from logoff_activity: the top view must be a LinearLayout and all 11
   * IDs must resolve below it.
   */
  @NonNull
  public static LogoffActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup with its ID.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a LinearLayout fails with
      // ClassCastException before any ID is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // id is assigned before each lookup so that a break leaves it naming the missing view; for
      // example, if checkbox is found and logoff_btn is not, id ends as R.id.logoff_btn.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.logoff_btn;
      Button logoffBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoffBtn == null) {
        break missingId;
      }

      id = R.id.logoff_countdown;
      VocTextView logoffCountdown = ViewBindings.findChildViewById(rootView, id);
      if (logoffCountdown == null) {
        break missingId;
      }

      id = R.id.logoff_layout;
      LinearLayout logoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoffLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.register_name;
      EditText registerName = ViewBindings.findChildViewById(rootView, id);
      if (registerName == null) {
        break missingId;
      }

      id = R.id.register_name_delete;
      ImageView registerNameDelete = ViewBindings.findChildViewById(rootView, id);
      if (registerNameDelete == null) {
        break missingId;
      }

      id = R.id.register_ver_code;
      EditText registerVerCode = ViewBindings.findChildViewById(rootView, id);
      if (registerVerCode == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      VocTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.vf_logoff;
      ViewFlipper vfLogoff = ViewBindings.findChildViewById(rootView, id);
      if (vfLogoff == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all 11 lookups returned views.
      return new LogoffActivityBinding((LinearLayout) rootView, contentLayout, checkbox, logoffBtn,
          logoffCountdown, logoffLayout, nextBtn, registerName, registerNameDelete, registerVerCode,
          tvAgreement, vfLogoff, webView);
    }
    // Reached only through a break, so id names the first view that was not found; the numeric ID
    // becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
