/*
 * Keeps a final reference to the MySmartTabLayout tab strip of action_bar_smartlayout, set by the
 * subclass's constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;

/**
 * Binding of R.layout.action_bar_smartlayout: the top bar's tab strip.
 */
public abstract class ActionBarSmartlayoutBinding extends ViewDataBinding {
    @NonNull
    public final MySmartTabLayout smartTabLayout;

    /**
     * ActionBarSmartlayoutBindingImpl passes 0 for localFieldCount, since it observes nothing.
     */
    protected ActionBarSmartlayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                          MySmartTabLayout smartTabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.smartTabLayout = smartTabLayout;
    }
}
