/*
 * Abstract data-binding base for the user home page layout. It exposes the layout's seven id'd
 * views as final fields, which the concrete Impl fills from one pass over the inflated views. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_personal_homepage_layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

/**
 * The user home page (activity_personal_homepage_layout): back, settings, avatar, name, the
 * comment and follow counts, and the pager under the tabs.
 */
public abstract class ActivityPersonalHomepageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFocusNum;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0. The
   * seven views arrive already cast, in slot order.
   */
  protected ActivityPersonalHomepageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivSetting, ImageView ivAvatar, TextView tvName, TextView tvFansNum, TextView tvFocusNum, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvFansNum = tvFansNum;
    this.tvFocusNum = tvFocusNum;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root; either way the binding is
    // returned, not the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a parent are not applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component parameter is untyped Object; it is passed straight on to inflateInternal.
    return ViewDataBinding.<ActivityPersonalHomepageLayoutBinding>inflateInternal(inflater, R.layout.activity_personal_homepage_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityPersonalHomepageLayoutBinding>inflateInternal(inflater, R.layout.activity_personal_homepage_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the view must be that layout's root for the
   * binding to be created.
   */
  public static ActivityPersonalHomepageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalHomepageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind is asked for exactly this layout id.
    return (ActivityPersonalHomepageLayoutBinding)bind(component, view, R.layout.activity_personal_homepage_layout);
  }
}
