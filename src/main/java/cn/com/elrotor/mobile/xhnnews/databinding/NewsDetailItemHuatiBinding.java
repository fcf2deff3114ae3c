/*
 * Gives typed access to the news_detail_item_huati layout: inflate creates it, bind wraps a view
 * already inflated from it, and the result exposes the single TextView the subclass resolves,
 * tvNewsHuati. No variables are declared, so its text is not written by a bind pass.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for news_detail_item_huati: the topic's text. It declares no variables.
 */
public abstract class NewsDetailItemHuatiBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNewsHuati;

  /**
   * The text view is stored once in a final field and stays the same for this binding's life.
   */
  protected NewsDetailItemHuatiBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNewsHuati) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNewsHuati = tvNewsHuati;
  }

  @NonNull
  public static NewsDetailItemHuatiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the tree is added to
    // root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailItemHuatiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_detail_item_huati, root, attachToRoot, component);
  }

  public static NewsDetailItemHuatiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailItemHuatiBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewsDetailItemHuatiBinding)bind(component, view, R.layout.news_detail_item_huati);
  }
}
