/*
 * Exposes the tip-off page's refresh layout and list as fields, assigned once from the views the
 * subclass passes in.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of R.layout.activity_ben_mine_baoliao: my tip-offs (我的爆料) under their refresh layout.
 */
public abstract class ActivityBenMineBaoliaoBinding extends ViewDataBinding {
    /**
     * May be null when the layout has no view with that id, since the subclass uses findViewById.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvList;

    protected ActivityBenMineBaoliaoBinding(Object bindingComponent, View root, int localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvList) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }
}
