package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.fragment_video_live: the 直播 list under its refresh layout.
 */
public abstract class FragmentVideoLiveBinding extends ViewDataBinding {

    protected FragmentVideoLiveBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
