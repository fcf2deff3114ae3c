/*
 * Gives typed access to three views of the activity_comment_detail layout: a RecyclerView, a
 * SmartRefreshLayout and a LinearLayout. It builds them either by inflating that layout or by
 * binding a view already inflated from it. The calls without a component argument supply
 * DataBindingUtil's default component and forward to the component variants, which pass the layout
 * id to ViewDataBinding and cast its result.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commentRecyclerview;

  @NonNull
  public final SmartRefreshLayout commentSmartLayout;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Arguments come in the order recycler view, refresh layout, linear layout, and each is stored
   * unchanged in the matching final field.
   */
  protected ActivityCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentRecyclerview, SmartRefreshLayout commentSmartLayout,
      LinearLayout contentLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentRecyclerview = commentRecyclerview;
    this.commentSmartLayout = commentSmartLayout;
    this.contentLl = contentLl;
  }

  public static ActivityCommentDetailBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentDetailBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view laid out from activity_comment_detail.
    return (ActivityCommentDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_comment_detail);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommentDetailBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommentDetailBinding inflateWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot false lets root supply layout parameters without adding
    // the view to it.
    return (ActivityCommentDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_comment_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommentDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return (ActivityCommentDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_comment_detail, null, false, component);
  }
}
