/*
 * Gives typed access to the DslTabLayout in the action_bar_smartlayout_xhn layout, either by
 * inflating that layout or by binding a view already inflated from it. The calls without a
 * component argument fill in DataBindingUtil's default component and forward to the variants that
 * take one. Those variants pass the layout id to ViewDataBinding, so every path ends in
 * ViewDataBinding.bind or inflateInternal and a cast to this type.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

import com.angcyo.tablayout.DslTabLayout;

public abstract class ActionBarSmartlayoutXhnBinding extends ViewDataBinding {
  @NonNull
  public final DslTabLayout smartTabLayout;

  protected ActionBarSmartlayoutXhnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DslTabLayout mSmartTabLayoutCloud) {
    super(_bindingComponent, _root, _localFieldCount);
    // Held in a final field, so the tab layout reference stays fixed for the binding's whole life.
    this.smartTabLayout = mSmartTabLayoutCloud;
  }

  public static ActionBarSmartlayoutXhnBinding bind(@NonNull View view) {
    // The view must have been inflated from action_bar_smartlayout_xhn, or the cast in
    // bindWithComponent cannot hold.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionBarSmartlayoutXhnBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ActionBarSmartlayoutXhnBinding)ViewDataBinding.bind(component, view, R.layout.action_bar_smartlayout_xhn);
  }

  @NonNull
  public static ActionBarSmartlayoutXhnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarSmartlayoutXhnBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionBarSmartlayoutXhnBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; when root is null the view is not
    // attached anywhere.
    return (ActionBarSmartlayoutXhnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_smartlayout_xhn, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActionBarSmartlayoutXhnBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add getRoot() to a
    // hierarchy itself.
    return (ActionBarSmartlayoutXhnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.action_bar_smartlayout_xhn, null, false, component);
  }
}
