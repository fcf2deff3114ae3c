/*
 * Typed references to the views of the action_bar layout. A subclass finds the views in the
 * inflated root and passes them up through this constructor. The constructor hands the binding
 * component, root and local field count to ViewDataBinding, then stores each view in a final
 * field.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.action_bar: the bar's container, its seven slots and the search slot.
 */
public abstract class ActionBarBinding extends ViewDataBinding {
    /**
     * This is the bar's root container; the subclass passes it from binding slot 0.
     */
    @NonNull
    public final LinearLayout actionBarContainer;
    /**
     * itemLayout0 to itemLayout6 are the seven slots in order. They come from the ids item_layout0
     * to item_layout6.
     */
    @NonNull
    public final LinearLayout itemLayout0;
    @NonNull
    public final LinearLayout itemLayout1;
    @NonNull
    public final LinearLayout itemLayout2;
    @NonNull
    public final LinearLayout itemLayout3;
    @NonNull
    public final LinearLayout itemLayout4;
    @NonNull
    public final LinearLayout itemLayout5;
    @NonNull
    public final LinearLayout itemLayout6;
    /**
     * The search slot, taken from search_container.
     */
    @NonNull
    public final LinearLayout searchContainer;

    /**
     * localFieldCount is the number of observable fields the binding watches. ActionBarBindingImpl
     * passes 0.
     */
    protected ActionBarBinding(Object bindingComponent, View root, int localFieldCount,
                               LinearLayout actionBarContainer, LinearLayout itemLayout0, LinearLayout itemLayout1,
                               LinearLayout itemLayout2, LinearLayout itemLayout3, LinearLayout itemLayout4,
                               LinearLayout itemLayout5, LinearLayout itemLayout6, LinearLayout searchContainer) {
        super(bindingComponent, root, localFieldCount);
        this.actionBarContainer = actionBarContainer;
        this.itemLayout0 = itemLayout0;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.itemLayout6 = itemLayout6;
        this.searchContainer = searchContainer;
    }
}
