/*
 * Finds the action_bar views for ActionBarBinding. The public constructor has mapBindings walk the
 * root and fill a nine-slot array, and the private one casts each slot to LinearLayout and passes
 * them on. There are no variables or observed fields, so the binding lifecycle methods do nothing
 * and never report work pending.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.common.R;

/**
 * The views of action_bar; it has no bound expressions.
 */
public class ActionBarBindingImpl extends ActionBarBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0, the root container, is not
     * listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout0, 1);
        sViewsWithIds.put(R.id.item_layout1, 2);
        sViewsWithIds.put(R.id.item_layout2, 3);
        sViewsWithIds.put(R.id.item_layout3, 4);
        sViewsWithIds.put(R.id.item_layout4, 5);
        sViewsWithIds.put(R.id.item_layout5, 6);
        sViewsWithIds.put(R.id.item_layout6, 7);
        // Slot 8 is the last, so the array needs nine entries.
        sViewsWithIds.put(R.id.search_container, 8);
    }

    public ActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the container plus the eight listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows sViewsWithIds. Slots 1 to 7 are item_layout0 to item_layout6, and
        // slot 8 is search_container.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[1],
                (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7],
                (LinearLayout) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so DataBindingUtil can find the binding again from the
        // view.
        setRootTag(root);
    }

    /**
     * There are no bound expressions, so there is nothing to invalidate. hasPendingBindings is
     * always false, setVariable takes no variable, and executeBindings has no work.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returns false for every id, since the layout declares no variables.
     */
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
