package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.fragment_media: the 视听 tab's root (its header goes in first) and pager.
 */
public abstract class FragmentMediaBinding extends ViewDataBinding {

    protected FragmentMediaBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
