/*
 * Declares the comment row binding, with name, content and time views and a bindable
 * XiangWenCommentViewModel set through the abstract setter.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentViewModel;

/**
 * Binding of R.layout.item_xw_comment_view: a comment: its author, content and time.
 */
public abstract class ItemXwCommentViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;

    /**
     * Null until the subclass's setViewModel stores a model; it may be set back to null.
     */
    @Bindable
    protected XiangWenCommentViewModel mViewModel;

    /**
     * The three views arrive from slots 1 to 3 of the subclass's mapped array.
     */
    protected ItemXwCommentViewBinding(Object bindingComponent, View root, int localFieldCount, TextView tvName, TextView tvContent, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    public abstract void setViewModel(@Nullable XiangWenCommentViewModel viewModel);

    /**
     * Returns whatever was last set, possibly null.
     */
    @Nullable
    public XiangWenCommentViewModel getViewModel() {
        return mViewModel;
    }
}
