/*
 * Holds typed references to the views of a local leader news list item and a bindable
 * LocalLeaderItemViewModel, with setViewModel left to a concrete subclass. The inflate overloads
 * all end in ViewDataBinding.inflateInternal on news_list_item_local_leader, and the bind
 * overloads end in ViewDataBinding.bind on that same layout. Overloads without a component use
 * DataBindingUtil's default one. After inflating or binding, a caller supplies a model through
 * setViewModel and reads it back with getViewModel.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.home.views.localleaderitemview.LocalLeaderItemViewModel;

public abstract class NewsListItemLocalLeaderBinding extends ViewDataBinding {
  /**
   * Model last supplied through setViewModel, null before that; getViewModel returns it directly.
   */
  @Bindable
  protected LocalLeaderItemViewModel mViewModel;

  @NonNull
  public final VocTextView nameText;

  @NonNull
  public final VocTextView timeText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final VocTextView sourceText;

  @NonNull
  public final VocTextView commentText;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final VocTextView tagText;

  @NonNull
  public final VocTextView levelText;

  @NonNull
  public final VocTextView positionText;

  @NonNull
  public final VocTextView readText;

  @NonNull
  public final VocTextView summaryText;

  /**
   * Stores the resolved views as given; the base constructor receives the binding component, the
   * root and the count of observed fields.
   */
  protected NewsListItemLocalLeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VocTextView nameText, VocTextView timeText, ImageView iconImage,
      VocTextView sourceText, VocTextView commentText, LinearLayout itemLayout, CardView cardView,
      ImageView thumbImage, VocTextView tagText, VocTextView levelText, VocTextView positionText,
      VocTextView readText, VocTextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.timeText = timeText;
    this.iconImage = iconImage;
    this.sourceText = sourceText;
    this.commentText = commentText;
    this.itemLayout = itemLayout;
    this.cardView = cardView;
    this.thumbImage = thumbImage;
    this.tagText = tagText;
    this.levelText = levelText;
    this.positionText = positionText;
    this.readText = readText;
    this.summaryText = summaryText;
  }

  /**
   * getViewModel reads mViewModel, so an implementation that does not assign it leaves the getter
   * returning the old model.
   */
  public abstract void setViewModel(@Nullable LocalLeaderItemViewModel viewModel);

  @Nullable
  public LocalLeaderItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates news_list_item_local_leader into root when asked and returns its
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<NewsListItemLocalLeaderBinding>inflateInternal(inflater, R.layout.news_list_item_local_leader, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewsListItemLocalLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attaching means no parent's layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<NewsListItemLocalLeaderBinding>inflateInternal(inflater, R.layout.news_list_item_local_leader, null, false, component);
  }

  public static NewsListItemLocalLeaderBinding bind(@NonNull View view) {
    // For a view already inflated from news_list_item_local_leader; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsListItemLocalLeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create; the result is cast to this type.
    return (NewsListItemLocalLeaderBinding)bind(component, view, R.layout.news_list_item_local_leader);
  }
}
