/*
 * Holds typed references to the home screen's root layout, back and register buttons, tab layout
 * and ViewPager. Static inflate and bind entry points build or attach an instance for the
 * activity_xhnh_home layout. Calls without a component argument fill in the default component and
 * forward to the overload that does the work. That work happens in one of two places:
 * inflateInternal for new views and ViewDataBinding.bind for existing ones.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnnews.R;

import com.angcyo.tablayout.DslTabLayout;

public abstract class ActivityXhnhHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRegister;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Parameters are positional. Swapping btnBack and btnRegister here or in a subclass would
   * compile and still misbind, since both are ImageViews.
   */
  protected ActivityXhnhHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView btnRegister, ViewPager mViewPager, LinearLayout rootLayout,
      DslTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRegister = btnRegister;
    this.mViewPager = mViewPager;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityXhnhHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXhnhHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the XML root's layout_ attributes are not applied until the
    // caller adds the view to a container.
    return (ActivityXhnhHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_xhnh_home, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityXhnhHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root. When it is false, root is still
    // used to build the view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXhnhHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityXhnhHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_xhnh_home, root, attachToRoot, bindingComponent);
  }

  public static ActivityXhnhHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXhnhHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast requires a view inflated from activity_xhnh_home.
    return (ActivityXhnhHomeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_xhnh_home);
  }
}
