/*
 * Gives a comment row's code typed access to the twenty-two views of item_comment, from the avatar
 * and user name through the text, likes, pictures and location to the news link and the reply
 * block. A row is made with inflate, or taken from an existing view with bind. Both use the
 * default binding component and cast the library's result to this type. The fields are final and
 * set once by the subclass constructor, so code can hold them for the row's life but cannot swap a
 * view.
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
 * Typed view holder for item_comment: a comment row with its author, text, likes, pictures and replies.
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout addressLayout;

  @NonNull
  public final android.widget.TextView addressText;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.FrameLayout avatarLayout;

  /**
   * Typed as the app's ExpandableTextView, so that class's own methods are reachable without a
   * cast.
   */
  @NonNull
  public final cn.com.elrotor.mobile.common.views.ExpandableTextView commentContent;

  @NonNull
  public final android.widget.LinearLayout commentContentLayout;

  /**
   * A ViewFlipper shows one child at a time, so its states are switched with setDisplayedChild or
   * showNext rather than by changing visibility.
   */
  @NonNull
  public final android.widget.ViewFlipper commentLikeVf;

  @NonNull
  public final android.widget.TextView commentTime;

  @NonNull
  public final android.widget.TextView deleteBtn;

  /**
   * Another ViewFlipper, so its children are likewise shown one at a time.
   */
  @NonNull
  public final android.widget.ViewFlipper deleteVf;

  @NonNull
  public final android.widget.ImageView digestIcon;

  @NonNull
  public final android.widget.LinearLayout likeLayout;

  @NonNull
  public final android.widget.TextView locationText;

  @NonNull
  public final android.widget.TextView lvItemLikesCount;

  @NonNull
  public final android.widget.LinearLayout newsLayout;

  @NonNull
  public final android.widget.TextView newsTitle;

  /**
   * Typed as CommentNineGridLayout, so its own methods are reachable without a cast.
   */
  @NonNull
  public final cn.com.elrotor.mobile.common.views.ninegrid.CommentNineGridLayout nineGridLayout;

  @NonNull
  public final android.widget.LinearLayout replyLayout;

  /**
   * A plain LinearLayout rather than a RecyclerView, so every child added here is measured and
   * drawn at once, with no view recycling.
   */
  @NonNull
  public final android.widget.LinearLayout replyList;

  @NonNull
  public final android.widget.LinearLayout replyMoreLayout;

  @NonNull
  public final android.widget.TextView replyMoreText;

  @NonNull
  public final android.widget.TextView userName;

  /**
   * Only subclasses call this, with every view already resolved and cast; _localFieldCount is the
   * number of observed fields the base class tracks, and the layout's implementation passes zero.
   */
  protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout addressLayout,
      android.widget.TextView addressText,
      android.widget.ImageView avatar,
      android.widget.FrameLayout avatarLayout,
      cn.com.elrotor.mobile.common.views.ExpandableTextView commentContent,
      android.widget.LinearLayout commentContentLayout,
      android.widget.ViewFlipper commentLikeVf,
      android.widget.TextView commentTime,
      android.widget.TextView deleteBtn,
      android.widget.ViewFlipper deleteVf,
      android.widget.ImageView digestIcon,
      android.widget.LinearLayout likeLayout,
      android.widget.TextView locationText,
      android.widget.TextView lvItemLikesCount,
      android.widget.LinearLayout newsLayout,
      android.widget.TextView newsTitle,
      cn.com.elrotor.mobile.common.views.ninegrid.CommentNineGridLayout nineGridLayout,
      android.widget.LinearLayout replyLayout,
      android.widget.LinearLayout replyList,
      android.widget.LinearLayout replyMoreLayout,
      android.widget.TextView replyMoreText,
      android.widget.TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.commentContent = commentContent;
    this.commentContentLayout = commentContentLayout;
    this.commentLikeVf = commentLikeVf;
    this.commentTime = commentTime;
    this.deleteBtn = deleteBtn;
    this.deleteVf = deleteVf;
    this.digestIcon = digestIcon;
    this.likeLayout = likeLayout;
    this.locationText = locationText;
    this.lvItemLikesCount = lvItemLikesCount;
    this.newsLayout = newsLayout;
    this.newsTitle = newsTitle;
    this.nineGridLayout = nineGridLayout;
    this.replyLayout = replyLayout;
    this.replyList = replyList;
    this.replyMoreLayout = replyMoreLayout;
    this.replyMoreText = replyMoreText;
    this.userName = userName;
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    return (ItemCommentBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comment);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (ItemCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
