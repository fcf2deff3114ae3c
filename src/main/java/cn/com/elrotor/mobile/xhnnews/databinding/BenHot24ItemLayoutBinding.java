/*
 * Holds typed references to a ViewFlipper and five text views for the ben_hot_24_item_layout
 * layout. Static inflate and bind methods create a new binding or attach one to an existing view.
 * Each overload without a component argument supplies the default component and forwards to the
 * variant that calls inflateInternal or ViewDataBinding.bind. No variables or observed fields are
 * declared here, so callers set the text views directly through these fields.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnnews.R;

public abstract class BenHot24ItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * tvItem1 to tvItem5 share one type, so a subclass passing them out of order would compile but
   * bind the wrong text view to each field.
   */
  protected BenHot24ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem1, TextView tvItem2, TextView tvItem3, TextView tvItem4, TextView tvItem5,
      ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public static BenHot24ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BenHot24ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the XML root's layout_ attributes are not applied until the
    // caller adds the view to a container.
    return (BenHot24ItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ben_hot_24_item_layout, null, false, bindingComponent);
  }

  @NonNull
  public static BenHot24ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BenHot24ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root still supplies the layout params for the inflated view.
    return (BenHot24ItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ben_hot_24_item_layout, root, attachToRoot, bindingComponent);
  }

  public static BenHot24ItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BenHot24ItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The returned binding is cast to this type, so the view must come from
    // ben_hot_24_item_layout.
    return (BenHot24ItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.ben_hot_24_item_layout);
  }
}
