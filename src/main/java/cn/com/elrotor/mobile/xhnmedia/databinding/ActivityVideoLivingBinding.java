package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_video_living: the 正在直播 list under the title bar.
 */
public abstract class ActivityVideoLivingBinding extends ViewDataBinding {

    protected ActivityVideoLivingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
