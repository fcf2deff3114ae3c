/*
 * setMedia stores a BenKeRecItem and marks the binding dirty; requestRebind then schedules
 * executeBindings, which copies name, introduction and avatar into the header views.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.elrotor.mobile.xhnmedia.BR;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKeRecItem;
import cn.com.elrotor.mobile.common.utils.CommonTools;

/**
 * The views of activity_ben_ke_personal, shown from its media.
 */
public class ActivityBenKePersonalBindingImpl extends ActivityBenKePersonalBinding {
    /**
     * True from invalidateAll until executeBindings runs; hasPendingBindings reports it.
     */
    private boolean dirty;

    public ActivityBenKePersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, root.findViewById(R.id.tipsView), root.findViewById(R.id.iv_head), root.findViewById(R.id.tv_username), root.findViewById(R.id.tv_content));
        setRootTag(root);
    }

    @Override
    public void setMedia(@Nullable BenKeRecItem media) {
        this.mMedia = media;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.media (1) is accepted; other ids such as viewModel (2) return false, and a value
        // that is not a BenKeRecItem throws ClassCastException in the cast.
        if (BR.media != variableId) {
            return false;
        }
        setMedia((BenKeRecItem) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the null check, so a null media counts as bound and the views keep what
        // they showed before.
        dirty = false;
        if (mMedia == null) {
            return;
        }
        tvUsername.setText(mMedia.getName());
        tvContent.setText(mMedia.getIntro());
        CommonTools.loadImage(getRoot().getContext(), mMedia.getAvatar(), ivHead, R.drawable.default_pic, R.drawable.default_pic);
    }
}
