/*
 * Base binding for one row of personal_focus_item_layout, exposing its three views as final
 * fields. A subclass such as PersonalFocusItemLayoutBindingImpl passes those views to the
 * constructor after mapping the tree. Every inflate overload ends in inflateInternal with this
 * layout id, and both bind overloads end in ViewDataBinding.bind. The overloads without a
 * component fill in DataBindingUtil's default component.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.loginutil.R;

/**
 * One followed account (personal_focus_item_layout): avatar, name and description.
 */
public abstract class PersonalFocusItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the Impl passes 0.
   */
  protected PersonalFocusItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imAvatar, TextView tvName, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imAvatar = imAvatar;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static PersonalFocusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root at once. A RecyclerView adapter normally passes false
    // and lets the list attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalFocusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalFocusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout params declared on the XML root.
    return ViewDataBinding.<PersonalFocusItemLayoutBinding>inflateInternal(inflater, R.layout.personal_focus_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PersonalFocusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and unattached, so the row gets no layout params from a
    // parent.
    return ViewDataBinding.<PersonalFocusItemLayoutBinding>inflateInternal(inflater, R.layout.personal_focus_item_layout, null, false, component);
  }

  public static PersonalFocusItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalFocusItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a personal_focus_item_layout tree.
    return (PersonalFocusItemLayoutBinding)bind(component, view, R.layout.personal_focus_item_layout);
  }
}
