/*
 * Declares typed view references and a bindable CommonBottomViewModel for the bottom strip of a
 * news list item, and leaves setViewModel to a concrete subclass that pushes model values into
 * these views. Every inflate overload resolves to ViewDataBinding.inflateInternal with the same
 * layout, and both bind overloads resolve to ViewDataBinding.bind. Overloads that take no
 * component supply DataBindingUtil's default one. Callers inflate or bind, then set a view model,
 * and getViewModel returns whatever was last stored.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.evnedor.wxhn.newslist.R;

public abstract class NewsListItemCommonBottomViewBinding extends ViewDataBinding {
  @Bindable
  protected CommonBottomViewModel mViewModel;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final VocTextView classNameText;

  @NonNull
  public final VocTextView commentNumberText;

  @NonNull
  public final VocTextView readNumberText;

  @NonNull
  public final ImageView readIcon;

  @NonNull
  public final VocTextView tagText;

  @NonNull
  public final VocTextView publishTimeText;

  @NonNull
  public final LinearLayout witnessLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View dividerVew;

  @NonNull
  public final LinearLayout xhnHaoLayout;

  @NonNull
  public final ImageView classIcon;

  /**
   * Stores the resolved child views unchanged; the component, root and observed-field count go
   * straight to ViewDataBinding.
   */
  protected NewsListItemCommonBottomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, VocTextView classNameText,
      VocTextView commentNumberText, VocTextView readNumberText, ImageView readIcon,
      VocTextView tagText, VocTextView publishTimeText, LinearLayout witnessLayout,
      ImageView closeIcon, View dividerVew, LinearLayout xhnHaoLayout, ImageView classIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.classNameText = classNameText;
    this.commentNumberText = commentNumberText;
    this.readNumberText = readNumberText;
    this.readIcon = readIcon;
    this.tagText = tagText;
    this.publishTimeText = publishTimeText;
    this.witnessLayout = witnessLayout;
    this.closeIcon = closeIcon;
    this.dividerVew = dividerVew;
    this.xhnHaoLayout = xhnHaoLayout;
    this.classIcon = classIcon;
  }

  /**
   * getViewModel reads mViewModel, so an implementation must assign that field for the getter to
   * return the new model.
   */
  public abstract void setViewModel(@Nullable CommonBottomViewModel viewModel);

  @Nullable
  public CommonBottomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component-taking overload with the default component, giving a root that
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component; root and
    // attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates news_list_item_common_bottom_view and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<NewsListItemCommonBottomViewBinding>inflateInternal(inflater, R.layout.news_list_item_common_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsListItemCommonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsListItemCommonBottomViewBinding>inflateInternal(inflater, R.layout.news_list_item_common_bottom_view, null, false, component);
  }

  public static NewsListItemCommonBottomViewBinding bind(@NonNull View view) {
    // For a view already inflated from news_list_item_common_bottom_view; uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemCommonBottomViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to create for the view; the result is cast
    // to this type.
    return (NewsListItemCommonBottomViewBinding)bind(component, view, R.layout.news_list_item_common_bottom_view);
  }
}
