/*
 * Holds typed references to the views of comment_fragment: a title and its line, a
 * SmartRefreshLayout wrapped around a RecyclerView, and the included bottom bar. The bar is
 * exposed as its own CommentBottomBarBinding rather than as a plain view, so callers reach its
 * inner views one level down, for example bottomBar.btnPinglun. A binding is made by inflate,
 * which builds the layout, or by bind, which attaches to a view already inflated from it. Both use
 * the default binding component and cast the library's result.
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
 * Typed view holder for comment_fragment: the title, the comment list in its refresh layout and the bottom bar.
 */
public abstract class CommentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CommentBottomBarBinding bottomBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.view.View titleLine;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only subclasses call this, passing the views and the nested bar binding already resolved.
   */
  protected CommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommentBottomBarBinding bottomBar,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.view.View titleLine,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLine = titleLine;
    this.tvTitle = tvTitle;
  }

  public static CommentFragmentBinding bind(@NonNull View view) {
    return (CommentFragmentBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comment_fragment);
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (CommentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
