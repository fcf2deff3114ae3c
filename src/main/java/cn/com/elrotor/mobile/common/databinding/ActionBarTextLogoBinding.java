/*
 * Gives typed access to the VocAppCompatTextView in the action_bar_text_logo layout, either by
 * inflating that layout or by binding a view already built from it. Calls without a component
 * argument pass DataBindingUtil's default component to the matching component variant. Those
 * variants hand the layout id to ViewDataBinding and cast what it returns.
 * ActionBarTextLogoBindingImpl is a subclass that fills newsHeadName.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocAppCompatTextView;
import cn.com.elrotor.mobile.common.R;

public abstract class ActionBarTextLogoBinding extends ViewDataBinding {
  @NonNull
  public final VocAppCompatTextView newsHeadName;

  protected ActionBarTextLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VocAppCompatTextView newsHeadName) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here. The Impl subclass passes the layout's root view, so newsHeadName and
    // getRoot() are the same view.
    this.newsHeadName = newsHeadName;
  }

  public static ActionBarTextLogoBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarTextLogoBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view belonging to action_bar_text_logo.
    return (ActionBarTextLogoBinding)ViewDataBinding.bind(component, view, R.layout.action_bar_text_logo);
  }

  @NonNull
  public static ActionBarTextLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarTextLogoBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarTextLogoBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root may also be null, and then
    // nothing is attached.
    return (ActionBarTextLogoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_text_logo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarTextLogoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActionBarTextLogoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_text_logo, null, false, component);
  }
}
