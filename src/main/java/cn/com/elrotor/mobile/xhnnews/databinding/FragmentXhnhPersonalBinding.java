/*
 * Gives typed access to the fragment_xhnh_personal layout, an account page with a collapsing head
 * and a tabbed pager, plus one variable, data. inflate creates the layout and bind wraps a view
 * already inflated from it. The constructor stores the sixteen views the subclass resolves.
 * setData, left to the subclass, is how page data reaches the bind pass, which reads it from
 * mData, and getData returns whatever was last set, or null before any set.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoPersonalPageData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnnews.R;
import com.angcyo.tablayout.DslTabLayout;

/**
 * Binding for fragment_xhnh_personal: the account page's title bar, head and pages. Its variable data is the account page.
 */
public abstract class FragmentXhnhPersonalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView btnBack;

  /**
   * Avatar and name for the top bar. The head has its own pair, ivAvatar and tvAccountName, and
   * the subclass writes the account name to both text views.
   */
  @NonNull
  public final ImageView ivToolbarAvatar;

  @NonNull
  public final TextView tvToolbarAccountName;

  /**
   * One of two ViewSwitchers; the other is focusSwitcher in the head. Which child each one shows
   * is not set by this binding.
   */
  @NonNull
  public final ViewSwitcher toolbarFocusSwitcher;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ViewSwitcher focusSwitcher;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * Views arrive in the order the fields are declared, title bar first and pager last. A subclass
   * must pass all sixteen in exactly that order.
   */
  protected FragmentXhnhPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout titleBar, ImageView btnBack, ImageView ivToolbarAvatar, TextView tvToolbarAccountName, ViewSwitcher toolbarFocusSwitcher, ImageView btnShare, View topSpacer, ImageView ivBackground, ImageView ivAvatar, TextView tvAccountName, TextView tvLabel, ViewSwitcher focusSwitcher, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, DslTabLayout tabLayout, ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.btnBack = btnBack;
    this.ivToolbarAvatar = ivToolbarAvatar;
    this.tvToolbarAccountName = tvToolbarAccountName;
    this.toolbarFocusSwitcher = toolbarFocusSwitcher;
    this.btnShare = btnShare;
    this.topSpacer = topSpacer;
    this.ivBackground = ivBackground;
    this.ivAvatar = ivAvatar;
    this.tvAccountName = tvAccountName;
    this.tvLabel = tvLabel;
    this.focusSwitcher = focusSwitcher;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.tabLayout = tabLayout;
    this.mViewPager = mViewPager;
  }

  /**
   * Null until setData runs. It is kept here so getData works for any subclass, and the subclass's
   * bind pass reads it.
   */
  @Nullable
  protected XinHuNanHaoPersonalPageData mData;

  /**
   * The subclass stores the value in mData and requests a rebind, so the views change on a later
   * pass, not during this call.
   */
  public abstract void setData(@Nullable XinHuNanHaoPersonalPageData data);

  @Nullable
  public XinHuNanHaoPersonalPageData getData() {
    return mData;
  }

  @NonNull
  public static FragmentXhnhPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXhnhPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xhnh_personal, root, attachToRoot, component);
  }

  public static FragmentXhnhPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXhnhPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentXhnhPersonalBinding)bind(component, view, R.layout.fragment_xhnh_personal);
  }
}
