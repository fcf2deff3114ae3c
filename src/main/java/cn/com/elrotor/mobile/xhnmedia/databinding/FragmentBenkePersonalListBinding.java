/*
 * Exposes the refresh layout and recycler view of one account list as fields, assigned once from
 * the views the subclass passes in.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of R.layout.fragment_benke_personal_list: one of a 本客 account's lists.
 */
public abstract class FragmentBenkePersonalListBinding extends ViewDataBinding {
    /**
     * Null if the layout lacks the id, because the subclass finds it with findViewById.
     */
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView recyclerView;

    protected FragmentBenkePersonalListBinding(Object bindingComponent, View root, int localFieldCount, SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
        this.recyclerView = recyclerView;
    }
}
