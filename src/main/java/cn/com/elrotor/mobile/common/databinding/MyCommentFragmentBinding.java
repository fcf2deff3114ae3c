/*
 * Holds typed references to the RecyclerView and SmartRefreshLayout of my_comment_fragment, set
 * once through the subclass constructor. Instances come from inflate, which builds the layout with
 * the default binding component and casts the library's result to this type.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Typed view holder for my_comment_fragment: the user's comment list in its refresh layout.
 */
public abstract class MyCommentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The layout's implementation fills this field from the root view itself, so attaching the
   * returned root places the refresh layout directly in the parent.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  protected MyCommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MyCommentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (MyCommentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_comment_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
