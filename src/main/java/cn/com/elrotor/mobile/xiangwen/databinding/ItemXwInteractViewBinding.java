/*
 * Declares the interaction row binding: a LinearLayout container, title, content and time views,
 * and a bindable InteractViewModel set through the abstract setter.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;

/**
 * Binding of R.layout.item_xw_interact_view: a reply or message: the complaint's title, the content and time.
 */
public abstract class ItemXwInteractViewBinding extends ViewDataBinding {
    /**
     * The subclass passes the tree's root here, so this is the whole row.
     */
    @NonNull
    public final LinearLayout interactLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;

    /**
     * Null until a model is set; getViewModel returns it as is.
     */
    @Bindable
    protected InteractViewModel mViewModel;

    /**
     * All four views are taken from the mapped array by the subclass; nothing is looked up here.
     */
    protected ItemXwInteractViewBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout interactLayout, TextView tvTitle, TextView tvContent, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.interactLayout = interactLayout;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    public abstract void setViewModel(@Nullable InteractViewModel viewModel);

    @Nullable
    public InteractViewModel getViewModel() {
        return mViewModel;
    }
}
