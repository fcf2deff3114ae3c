/*
 * Stand-in for the XPopup library's positioned popup (com.lxj.xpopup.core.PositionPopupView), which
 * no registry serves: its content (getImplLayoutId) sits at the top centre of the window, offsetY
 * pixels down.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        addView(content, params);
    }

    @Override
    protected void onShow() {
        ((LayoutParams) getPopupContentView().getLayoutParams()).topMargin = popupInfo.offsetY;
    }
}
