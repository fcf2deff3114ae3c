/*
 * Declares the data-binding type for more_focus_layout and exposes its one tracked child,
 * tvFocusMore. Each inflate and bind overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the overload that takes one. Those
 * overloads hand the layout ID to the ViewDataBinding machinery, which builds the concrete
 * binding.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

public abstract class MoreFocusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFocusMore;

  /**
   * For subclasses only; _localFieldCount is the number of observable fields the binding watches,
   * and tvFocusMore arrives already resolved.
   */
  protected MoreFocusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFocusMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFocusMore = tvFocusMore;
  }

  @NonNull
  public static MoreFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MoreFocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoreFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID selects both the view tree to inflate and the binding created for it.
    return ViewDataBinding.<MoreFocusLayoutBinding>inflateInternal(inflater, R.layout.more_focus_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MoreFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreFocusLayoutBinding>inflateInternal(inflater, R.layout.more_focus_layout, null, false, component);
  }

  public static MoreFocusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreFocusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding built for more_focus_layout is cast to this type.
    return (MoreFocusLayoutBinding)bind(component, view, R.layout.more_focus_layout);
  }
}
