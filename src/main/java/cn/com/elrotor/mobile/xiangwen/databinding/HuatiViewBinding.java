/*
 * Declares the topic row binding, with its title and discussion text views and the bindable view
 * model whose setter the subclass provides.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;

/**
 * Binding of R.layout.huati_view: a topic row: its title and discussion count.
 */
public abstract class HuatiViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDiscuss;

    /**
     * Null until setViewModel runs; the subclass setter stores it here.
     */
    @Bindable
    protected HuatiViewModel mViewModel;

    /**
     * The two text views come from the subclass's mapped array, slots 1 and 2.
     */
    protected HuatiViewBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvDiscuss) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvDiscuss = tvDiscuss;
    }

    public abstract void setViewModel(@Nullable HuatiViewModel viewModel);

    @Nullable
    public HuatiViewModel getViewModel() {
        return mViewModel;
    }
}
