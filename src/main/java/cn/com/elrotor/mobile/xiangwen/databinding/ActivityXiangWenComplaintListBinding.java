/*
 * An abstract binding that exposes one refresh layout of its layout as a final field, set once by
 * the subclass constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of R.layout.activity_xiang_wen_complaint_list: the complaint list: its refresh layout.
 */
public abstract class ActivityXiangWenComplaintListBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * The refresh layout arrives already cast by the subclass.
     */
    protected ActivityXiangWenComplaintListBinding(Object bindingComponent, View root, int localFieldCount, SmartRefreshLayout smartRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
    }
}
