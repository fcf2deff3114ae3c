/*
 * Gives typed access to the four views of the zhuanti_expandable_parent_item layout and offers two
 * ways to obtain it: inflate builds the views and the binding together, while bind attaches to
 * views already inflated. The short overloads route through the deprecated ones with the default
 * binding component, and those reach ViewDataBinding's shared code with this layout's id.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for zhuanti_expandable_parent_item: a topic section's title, its 查看全部 and its rows. It declares no variables.
 */
public abstract class ZhuantiExpandableParentItemBinding extends ViewDataBinding {
  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final LinearLayout layoutCheckAll;

  @NonNull
  public final RecyclerView activityZhuantiChildRecyclerview;

  /**
   * The fields are final and set only here, by the implementation's constructor after it has found
   * the views.
   */
  protected ZhuantiExpandableParentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View lineTop, TextView tvLabelTitle, LinearLayout layoutCheckAll, RecyclerView activityZhuantiChildRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineTop = lineTop;
    this.tvLabelTitle = tvLabelTitle;
    this.layoutCheckAll = layoutCheckAll;
    this.activityZhuantiChildRecyclerview = activityZhuantiChildRecyclerview;
  }

  @NonNull
  public static ZhuantiExpandableParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null when nothing is
    // to be attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZhuantiExpandableParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.zhuanti_expandable_parent_item, root, attachToRoot, component);
  }

  public static ZhuantiExpandableParentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZhuantiExpandableParentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (ZhuantiExpandableParentItemBinding)bind(component, view, R.layout.zhuanti_expandable_parent_item);
  }
}
