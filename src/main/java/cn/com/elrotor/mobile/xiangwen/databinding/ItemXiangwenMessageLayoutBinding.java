/*
 * Declares the message-tag row binding: title and unread-count text views plus a bindable
 * XiangWenMessageViewModel, set through the abstract setter.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageViewModel;

/**
 * Binding of R.layout.item_xiangwen_message_layout: a message tag: its title and unread count.
 */
public abstract class ItemXiangwenMessageLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    /**
     * Both its text and its visibility are driven by the model's unread count in the subclass.
     */
    @NonNull
    public final TextView tvUnread;

    @Bindable
    protected XiangWenMessageViewModel mViewModel;

    /**
     * The views are passed in already mapped; the constructor only stores them.
     */
    protected ItemXiangwenMessageLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvUnread) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvUnread = tvUnread;
    }

    public abstract void setViewModel(@Nullable XiangWenMessageViewModel viewModel);

    /**
     * Null before any model is set.
     */
    @Nullable
    public XiangWenMessageViewModel getViewModel() {
        return mViewModel;
    }
}
