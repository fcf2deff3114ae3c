/*
 * Gives typed access to the fragment_ben_hot24_layout layout: inflate creates it and bind wraps a
 * view already inflated from it, both returning the binding the mapper registers for that layout
 * id. No view fields are kept, so callers reach the tree only through getRoot().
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
 * Binding for fragment_ben_hot24_layout. No view of it is bound or looked up, and it declares no variables.
 */
public abstract class FragmentBenHot24LayoutBinding extends ViewDataBinding {
  protected FragmentBenHot24LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBenHot24LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the inflated tree is
    // added to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBenHot24LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ben_hot24_layout, root, attachToRoot, component);
  }

  public static FragmentBenHot24LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBenHot24LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBenHot24LayoutBinding)bind(component, view, R.layout.fragment_ben_hot24_layout);
  }
}
