/*
 * Gives typed access to the news_detail_item_info layout and its one variable, the view model held
 * in mViewModel. The constructor stores seventeen views passed in by the subclass, then finds
 * three more under the root by id, so twenty view fields are set by the time it returns. inflate
 * and bind always use DataBindingUtil's default component. setViewModel is left to the subclass,
 * and getViewModel returns the last value stored, or null.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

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

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel;

/**
 * Binding for news_detail_item_info (the detail's header: title, media account, topic, channel,
 * date, reads, editor), with a NewsDetailInfoViewModel as its one variable. The editor row and the
 * channel separator are not bound by the Impl; they are looked up by id.
 */
public abstract class NewsDetailItemInfoBinding extends ViewDataBinding {
  @Bindable
  protected NewsDetailInfoViewModel mViewModel;

  @NonNull
  public final LinearLayout detailZbtjLayout;

  @NonNull
  public final VocTextView detailZbtjTv;

  @NonNull
  public final ImageView channelArrow;

  @NonNull
  public final ImageView ivNewsMediaFollow;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final LinearLayout huatiLayout;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final LinearLayout goushouLayout;

  @NonNull
  public final VocTextView tvNewsTag;

  @NonNull
  public final VocTextView tvChannel;

  @NonNull
  public final VocTextView tvNewsTitle;

  @NonNull
  public final VocTextView tvHits;

  @NonNull
  public final VocTextView tvDate;

  @NonNull
  public final VocTextView tvTitle;

  @NonNull
  public final VocTextView updateDataId2;

  @NonNull
  public final LinearLayout editorLayout;

  @NonNull
  public final VocTextView tvEditor;

  @NonNull
  public final View channelSeparator;

  /**
   * The seventeen views must arrive in the order the fields are declared, from detailZbtjLayout to
   * updateDataId2. The last three fields are not parameters.
   */
  protected NewsDetailItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailZbtjLayout,
      VocTextView detailZbtjTv,
      ImageView channelArrow,
      ImageView ivNewsMediaFollow,
      ImageView avatarView,
      LinearLayout channelLayout,
      LinearLayout huatiLayout,
      LinearLayout mediaLayout,
      LinearLayout topicLayout,
      LinearLayout goushouLayout,
      VocTextView tvNewsTag,
      VocTextView tvChannel,
      VocTextView tvNewsTitle,
      VocTextView tvHits,
      VocTextView tvDate,
      VocTextView tvTitle,
      VocTextView updateDataId2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailZbtjLayout = detailZbtjLayout;
    this.detailZbtjTv = detailZbtjTv;
    this.channelArrow = channelArrow;
    this.ivNewsMediaFollow = ivNewsMediaFollow;
    this.avatarView = avatarView;
    this.channelLayout = channelLayout;
    this.huatiLayout = huatiLayout;
    this.mediaLayout = mediaLayout;
    this.topicLayout = topicLayout;
    this.goushouLayout = goushouLayout;
    this.tvNewsTag = tvNewsTag;
    this.tvChannel = tvChannel;
    this.tvNewsTitle = tvNewsTitle;
    this.tvHits = tvHits;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.updateDataId2 = updateDataId2;
    // These lookups run after super(...). Each searches the root's whole subtree, root included,
    // and takes the first view with that id.
    this.editorLayout = _root.findViewById(R.id.ll_news_editor);
    this.tvEditor = _root.findViewById(R.id.tv_news_editor);
    this.channelSeparator = _root.findViewById(R.id.channel_separator);
  }

  public abstract void setViewModel(@Nullable NewsDetailInfoViewModel viewModel);

  @Nullable
  public NewsDetailInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewsDetailItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the other inflate methods in this package, no overload takes a component, so the
    // default one is always used. attachToRoot behaves as in LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.news_detail_item_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NewsDetailItemInfoBinding bind(@NonNull View view) {
    // Also fixed to the default component; the cast relies on the layout id passed with it.
    return (NewsDetailItemInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.news_detail_item_info);
  }
}
