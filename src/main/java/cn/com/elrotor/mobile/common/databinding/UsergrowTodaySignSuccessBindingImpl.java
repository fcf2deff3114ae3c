/*
 * Resolves usergrow_today_sign_success into its parent's three fields and binds nothing.
 * mapBindings fills an array of four, with the root at slot 0 and the ids in sViewsWithIds at
 * slots 1 to 3. The private constructor passes slots 2, 3 and 1, in that order, so each view
 * reaches the parameter of its own type and name. Unlike the other bindings here, it never calls
 * invalidateAll, and setVariable returns false for every id, so callers learn that no variable is
 * accepted.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.common.R;

/**
 * The views of usergrow_today_sign_success; it has no bound expressions.
 */
public class UsergrowTodaySignSuccessBindingImpl extends UsergrowTodaySignSuccessBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.points_text, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.login_button, 3);
    }

    public UsergrowTodaySignSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private UsergrowTodaySignSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[3], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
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
