/*
 * Exposes the views of the MVP news list fragment layout: a tips container, a frame layout, a text
 * view, a linear layout, a scroll-disabled RecyclerView and a SmartRefreshLayout. It also provides
 * static methods that inflate the layout or bind a view that is already inflated. It declares no
 * view model variable, so callers drive these views directly through the public fields.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.tips.TipsContainer;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class XzzFragmentMvpNewsListBinding extends ViewDataBinding {
  @NonNull
  public final TipsContainer tipsContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final VocTextView textView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollDisabledRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each view argument is kept in its public final field after the base class takes the root and
   * the observable count.
   */
  protected XzzFragmentMvpNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TipsContainer tipsContainer, FrameLayout frameLayout, VocTextView textView,
      LinearLayout linearLayout, ScrollDisabledRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsContainer = tipsContainer;
    this.frameLayout = frameLayout;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static XzzFragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent through the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XzzFragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.xzz_fragment_mvp_news_list, root, attachToRoot, component);
  }

  @NonNull
  public static XzzFragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XzzFragmentMvpNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.xzz_fragment_mvp_news_list, null, false, component);
  }

  public static XzzFragmentMvpNewsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XzzFragmentMvpNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an xzz_fragment_mvp_news_list layout for this cast to hold.
    return (XzzFragmentMvpNewsListBinding)bind(component, view, R.layout.xzz_fragment_mvp_news_list);
  }
}
