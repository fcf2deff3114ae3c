/*
 * Holds the no-comment row's single text view for typed access; the implementation subclass finds
 * the view in the inflated layout and hands it to the protected constructor, which stores it once.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for news_detail_item_nocomment: its one text. It declares no variables.
 */
public abstract class NewsDetailItemNocommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoComment;

  protected NewsDetailItemNocommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNoComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoComment = tvNoComment;
  }
}
