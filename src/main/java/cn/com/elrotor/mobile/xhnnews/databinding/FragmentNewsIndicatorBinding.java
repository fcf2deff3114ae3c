/*
 * Gives typed access to the fragment_news_indicator layout: inflate creates it and bind wraps a
 * view already inflated from it. The result holds the DslTabLayout and ViewPager the subclass
 * resolves. Both fields are final and set once in the constructor, and this class does not connect
 * them to each other.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnnews.R;
import com.angcyo.tablayout.DslTabLayout;

/**
 * Binding for fragment_news_indicator: the channel tab strip and its pager. It declares no variables.
 */
public abstract class FragmentNewsIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters arrive in field order, tab strip first, and a subclass must pass them that way.
   */
  protected FragmentNewsIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, DslTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNewsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the new tree is
    // added to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_news_indicator, root, attachToRoot, component);
  }

  public static FragmentNewsIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsIndicatorBinding)bind(component, view, R.layout.fragment_news_indicator);
  }
}
