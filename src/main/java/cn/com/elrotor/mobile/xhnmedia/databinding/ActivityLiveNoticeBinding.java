package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_live_notice: the 直播预告 list under the title bar.
 */
public abstract class ActivityLiveNoticeBinding extends ViewDataBinding {

    protected ActivityLiveNoticeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
