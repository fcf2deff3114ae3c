/*
 * Builds the fragment_xhnh_personal binding and keeps the account name on screen in step with the
 * data variable. mapBindings resolves the sixteen views into slots 1 to 16, with slot 0 as the
 * root. setData, or setVariable with the data id, stores the page data, marks the binding dirty
 * and requests a rebind. executeBindings later clears the flag and copies the name into the head
 * and top-bar text views.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoPersonalPageData;

/**
 * Binding for fragment_xhnh_personal: resolves its views and shows the name of its data (the account page).
 */
public class FragmentXhnhPersonalBindingImpl extends FragmentXhnhPersonalBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.iv_toolbar_avatar, 3);
        sViewsWithIds.put(R.id.tv_toolbar_account_name, 4);
        sViewsWithIds.put(R.id.toolbar_focus_switcher, 5);
        sViewsWithIds.put(R.id.btn_share, 6);
        sViewsWithIds.put(R.id.top_spacer, 7);
        sViewsWithIds.put(R.id.iv_background, 8);
        sViewsWithIds.put(R.id.iv_avatar, 9);
        sViewsWithIds.put(R.id.tv_account_name, 10);
        sViewsWithIds.put(R.id.tv_label, 11);
        sViewsWithIds.put(R.id.focus_switcher, 12);
        sViewsWithIds.put(R.id.app_bar_layout, 13);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.mViewPager, 16);
    }

    public FragmentXhnhPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 17 is the root plus the sixteen slots listed above, so any slot number added to
        // sViewsWithIds must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentXhnhPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ViewSwitcher) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ViewSwitcher) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (com.angcyo.tablayout.DslTabLayout) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs. Because mData is still null at this
        // point, that pass leaves both name views as inflated.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the data id is accepted; any other id returns false, telling the caller it was not
        // set. A non-null value of another type fails the cast with ClassCastException.
        if (BR.data == variableId) {
            setData((XinHuNanHaoPersonalPageData) variable);
            return true;
        }
        return false;
    }

    /**
     * Starts true so the first pass is not skipped. It is volatile, so a write on one thread is
     * seen by a read on another.
     */
    private volatile boolean mDirty = true;

    @Override
    public void setData(@Nullable XinHuNanHaoPersonalPageData data) {
        mData = data;
        mDirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The account's name, from the page data once it is set.
        mDirty = false;
        // The flag was cleared just before this read, so a setData during the pass sets it back to
        // true and the new value is picked up next time.
        XinHuNanHaoPersonalPageData data = mData;
        // Null data, or a null or empty name, leaves both views untouched. For example, after the
        // name "Hunan" was shown, setting data whose name is "" keeps "Hunan" on screen.
        if (data != null && data.getAccountName() != null && !data.getAccountName().isEmpty()) {
            tvAccountName.setText(data.getAccountName());
            tvToolbarAccountName.setText(data.getAccountName());
        }
    }
}
