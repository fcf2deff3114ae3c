/*
 * Abstract data-binding base for the followed-accounts tab. It exposes the refresh layout and the
 * RecyclerView inside it as final fields, which a concrete binding fills. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.personal_focus_fragment. Those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

/**
 * The followed-accounts tab (personal_focus_fragment): a refresh layout around the list.
 */
public abstract class PersonalFocusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both views arrive already cast. _localFieldCount is how many observable fields the concrete
   * binding tracks.
   */
  protected PersonalFocusFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PersonalFocusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; the binding is returned in either case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalFocusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a parent are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalFocusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The untyped component is passed straight on to inflateInternal.
    return ViewDataBinding.<PersonalFocusFragmentBinding>inflateInternal(inflater, R.layout.personal_focus_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PersonalFocusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<PersonalFocusFragmentBinding>inflateInternal(inflater, R.layout.personal_focus_fragment, null, false, component);
  }

  /**
   * For a view already inflated from personal_focus_fragment; it must be that layout's root.
   */
  public static PersonalFocusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalFocusFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is asked for exactly this layout id.
    return (PersonalFocusFragmentBinding)bind(component, view, R.layout.personal_focus_fragment);
  }
}
