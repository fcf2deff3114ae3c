/*
 * Stand-in for the XPopup library's attached popup (com.lxj.xpopup.core.AttachPopupView), which no
 * registry serves: its content (getImplLayoutId) shows under the anchor view (XPopup.Builder.atView),
 * its right edge at the anchor's; a touch outside the content dismisses it when the builder asked so.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onShow() {
        if (popupInfo.atView != null) {
            int[] location = new int[2];
            popupInfo.atView.getLocationInWindow(location);
            LayoutParams params = (LayoutParams) getPopupContentView().getLayoutParams();
            params.topMargin = location[1] + popupInfo.atView.getHeight();
            params.leftMargin = Math.max(0, location[0] + popupInfo.atView.getWidth() - getPopupContentView().getMeasuredWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }
}
