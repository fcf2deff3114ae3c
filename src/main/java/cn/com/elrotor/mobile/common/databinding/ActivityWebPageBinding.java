/*
 * Gives typed access to five views of the activity_web_page layout: two FrameLayouts, a
 * LinearLayout, a ProgressBar and one view of plain View type. It either inflates that layout or
 * binds a view already inflated from it. The calls without a component argument fill in
 * DataBindingUtil's default component and forward to the component variants, which hand the layout
 * id to ViewDataBinding and cast the result.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

public abstract class ActivityWebPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout detailFrameLayout;

  @NonNull
  public final LinearLayout detailsMain;

  /**
   * Typed as plain View, so callers must cast it or look up its children to reach anything inside
   * it.
   */
  @NonNull
  public final View includeHead;

  @NonNull
  public final ProgressBar myProgressBar;

  @NonNull
  public final FrameLayout webView;

  protected ActivityWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout detailFramelayout, LinearLayout detailsMain, View includeHead,
      ProgressBar myProgressBar, FrameLayout webView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter detailFramelayout is stored in detailFrameLayout. Both FrameLayout arguments
    // share a type, so callers must follow the parameter order; a swap would still compile.
    this.detailFrameLayout = detailFramelayout;
    this.detailsMain = detailsMain;
    this.includeHead = includeHead;
    this.myProgressBar = myProgressBar;
    this.webView = webView;
  }

  public static ActivityWebPageBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebPageBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view laid out from activity_web_page.
    return (ActivityWebPageBinding)ViewDataBinding.bind(component, view, R.layout.activity_web_page);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebPageBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebPageBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWebPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebPageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so attaching getRoot() is the caller's job.
    return (ActivityWebPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_page, null, false, component);
  }
}
