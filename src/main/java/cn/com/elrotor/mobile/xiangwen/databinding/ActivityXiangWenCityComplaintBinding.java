/*
 * An abstract binding for its layout with no view fields; it passes the root and the field count
 * straight to ViewDataBinding.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_xiang_wen_city_complaint: the city chooser.
 */
public abstract class ActivityXiangWenCityComplaintBinding extends ViewDataBinding {

    protected ActivityXiangWenCityComplaintBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
