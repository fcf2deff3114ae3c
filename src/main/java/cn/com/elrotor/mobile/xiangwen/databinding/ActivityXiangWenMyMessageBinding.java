/*
 * Base binding for a layout whose only exposed view is its LinearLayout root; the Impl subclass
 * passes that view in after mapping the tree.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_xiang_wen_my_message: my messages: its top view.
 */
public abstract class ActivityXiangWenMyMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    protected ActivityXiangWenMyMessageBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootView) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
    }
}
