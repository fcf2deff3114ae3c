/*
 * Binds the live list's layout without variables or expressions: the root view is linked to this
 * binding, and every hook reports that there is nothing to bind.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The views of fragment_video_live; it has no bound expressions.
 */
public class FragmentVideoLiveBindingImpl extends FragmentVideoLiveBinding {

    public FragmentVideoLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // The rebind this schedules still never reaches executeBindings, because
        // executePendingBindings runs it only while hasPendingBindings returns true, and here that
        // is always false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
