/*
 * Abstract base holding the three text views found in the layout and the current view model;
 * TougaoViewBindingImpl supplies setViewModel and the binding work.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel;

/**
 * Binding of R.layout.tougao_view: a 投稿 message's title, content and time.
 */
public abstract class TougaoViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    /**
     * Written only through setViewModel; getViewModel returns it as is, possibly null.
     */
    @Bindable
    protected TougaoViewModel mViewModel;

    /**
     * localFieldCount is the number of observed fields; TougaoViewBindingImpl passes 0, so none
     * are watched.
     */
    protected TougaoViewBinding(Object bindingComponent, View root, int localFieldCount, TextView contentView,
                                TextView timeView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable TougaoViewModel viewModel);

    @Nullable
    public TougaoViewModel getViewModel() {
        return mViewModel;
    }
}
