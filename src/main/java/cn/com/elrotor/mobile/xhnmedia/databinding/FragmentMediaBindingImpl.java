/*
 * Binds the media tab's layout with no variables, no expressions and no observed fields, so every
 * binding hook does nothing and the object only links its root view to this binding.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The views of fragment_media; it has no bound expressions.
 */
public class FragmentMediaBindingImpl extends FragmentMediaBinding {

    public FragmentMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for one tagged view, with no included layouts and no id-only
        // views, and slot 0 holds that view, whose tag the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // After the layout tag that mapBindings read is cleared, this records the binding on the
        // root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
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
