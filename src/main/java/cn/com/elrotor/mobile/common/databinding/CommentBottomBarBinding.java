/*
 * Holds final, typed references to the five views of the comment_bottom_bar layout, so callers
 * reach them without findViewById. A binding is made either by inflate, which builds the layout
 * and its binding together, or by bind, which attaches one to a view already inflated from that
 * layout. Both go through the default binding component and cast the library's result to this
 * type. The subclass constructor sets every field once.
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
 * Typed view holder for comment_bottom_bar: the comment input, the emoji button and the link to the article.
 */
public abstract class CommentBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnPinglun;

  @NonNull
  public final android.widget.TextView btnToDetail;

  @NonNull
  public final android.widget.LinearLayout commentLayout;

  @NonNull
  public final android.widget.ImageView ivBiaoqing;

  @NonNull
  public final android.widget.ViewFlipper viewFlipper;

  /**
   * Only subclasses call this, passing views that are already looked up and cast; _localFieldCount
   * is the number of observed fields the base class tracks.
   */
  protected CommentBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnPinglun,
      android.widget.TextView btnToDetail,
      android.widget.LinearLayout commentLayout,
      android.widget.ImageView ivBiaoqing,
      android.widget.ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPinglun = btnPinglun;
    this.btnToDetail = btnToDetail;
    this.commentLayout = commentLayout;
    this.ivBiaoqing = ivBiaoqing;
    this.viewFlipper = viewFlipper;
  }

  public static CommentBottomBarBinding bind(@NonNull View view) {
    return (CommentBottomBarBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comment_bottom_bar);
  }

  @NonNull
  public static CommentBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (CommentBottomBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.comment_bottom_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
