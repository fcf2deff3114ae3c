/*
 * Declares the data-binding base for a function list item, exposing its four views and a bindable
 * FunctionModel. The static inflate and bind methods delegate to ViewDataBinding using the default
 * component unless one is passed in. Subclasses supply setFunctionModel and the rebinding logic.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel;
import cn.com.elrotor.mobile.base.widget.VocTextView;

public abstract class ItemFunctionviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final VocTextView descTv;

  @NonNull
  public final ImageView funcIm;

  @NonNull
  public final VocTextView nameTv;

  @NonNull
  public final AppCompatImageView subImage;

  /**
   * Holds the model set through setFunctionModel; it stays null until a model is assigned.
   */
  @Bindable
  protected FunctionModel functionModel;

  protected ItemFunctionviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VocTextView descTv, ImageView funcIm, VocTextView nameTv, AppCompatImageView subImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.funcIm = funcIm;
    this.nameTv = nameTv;
    this.subImage = subImage;
  }

  /**
   * Each implementation decides how storing a model affects pending bindings.
   */
  public abstract void setFunctionModel(@Nullable FunctionModel functionModel);

  @Nullable
  public FunctionModel getFunctionModel() {
    return functionModel;
  }

  @NonNull
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which can be null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_functionview_layout and returns the binding the framework creates for that
    // layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_functionview_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFunctionviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_functionview_layout, null, false, component);
  }

  public static ItemFunctionviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFunctionviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the view to come from item_functionview_layout; the cast assumes that layout
    // produces this type.
    return (ItemFunctionviewLayoutBinding)bind(component, view, R.layout.item_functionview_layout);
  }
}
