/*
 * Declares the complaint row binding: the four text views the subclass maps out of the tree, plus
 * the bindable view model that drives them. Callers set the model through the abstract
 * setViewModel and read it back with getViewModel.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

/**
 * Binding of R.layout.complaint_view: a complaint row: title, content, source and time, the reply.
 */
public abstract class ComplaintViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSource;
    @NonNull
    public final TextView tvReply;

    /**
     * Set by the subclass's setViewModel; null until then, and it may be set back to null.
     */
    @Bindable
    protected ComplaintViewModel mViewModel;

    protected ComplaintViewBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvContent, TextView tvSource, TextView tvReply) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvSource = tvSource;
        this.tvReply = tvReply;
    }

    public abstract void setViewModel(@Nullable ComplaintViewModel viewModel);

    /**
     * May return null before a model is set.
     */
    @Nullable
    public ComplaintViewModel getViewModel() {
        return mViewModel;
    }
}
