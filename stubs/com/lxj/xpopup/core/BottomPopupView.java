/*
 * Stand-in for the XPopup library's bottom sheet (com.lxj.xpopup.core.BottomPopupView), which no
 * registry serves: its content (getImplLayoutId) sits across the bottom of the window; a tap
 * outside it dismisses the popup unless dismissOnTouchOutside(false) was set.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    /** The content is inflated on the first show, once the subclass's own fields are set. */
    @Override
    public BasePopupView show() {
        if (getChildCount() == 0) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setClickable(true);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }
        return super.show();
    }
}
