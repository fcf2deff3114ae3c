/*
 * Gives typed access to the fragment_xin_hu_nan_hao_personal layout: inflate creates it and bind
 * wraps a view already inflated from it, both returning the binding the mapper registers for that
 * layout id. No view fields are kept, so callers reach the tree through getRoot().
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for fragment_xin_hu_nan_hao_personal. No view of it is bound or looked up, and it declares no variables.
 */
public abstract class FragmentXinHuNanHaoPersonalBinding extends ViewDataBinding {
  /**
   * Only the root and the count of observed fields are passed on; no views of this layout are
   * stored here.
   */
  protected FragmentXinHuNanHaoPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentXinHuNanHaoPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXinHuNanHaoPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xin_hu_nan_hao_personal, root, attachToRoot, component);
  }

  public static FragmentXinHuNanHaoPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXinHuNanHaoPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentXinHuNanHaoPersonalBinding)bind(component, view, R.layout.fragment_xin_hu_nan_hao_personal);
  }
}
