/*
 * An abstract data binding that exposes four views of its layout as final fields, all handed in by
 * the subclass constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of R.layout.activity_reporter_action: the reporter actions list: its refresh layout, list and buttons.
 */
public abstract class ActivityReporterActionBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Both buttons are typed as plain View, so any view class in the layout fits.
     */
    @NonNull
    public final View btnBack;
    @NonNull
    public final View btnComplaint;

    /**
     * localFieldCount goes straight to ViewDataBinding; the four views arrive already cast by the
     * caller.
     */
    protected ActivityReporterActionBinding(Object bindingComponent, View root, int localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View btnBack, View btnComplaint) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.btnBack = btnBack;
        this.btnComplaint = btnComplaint;
    }
}
