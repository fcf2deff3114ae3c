/*
 * Exposes the single X5WebView of the news detail web view layout. It provides static inflate and
 * bind methods that create the layout's binding with either the default DataBindingComponent or a
 * given one.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

public abstract class NewsDetailItemWebviewBinding extends ViewDataBinding {
  @NonNull
  public final X5WebView webView;

  /**
   * Stores the web view after the base class takes the root and the observable count.
   */
  protected NewsDetailItemWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static NewsDetailItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_detail_item_webview, root, attachToRoot, component);
  }

  @NonNull
  public static NewsDetailItemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the inflated root gets no layout parameters from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_detail_item_webview, null, false, component);
  }

  public static NewsDetailItemWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailItemWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a news_detail_item_webview layout for this cast to hold.
    return (NewsDetailItemWebviewBinding)bind(component, view, R.layout.news_detail_item_webview);
  }
}
