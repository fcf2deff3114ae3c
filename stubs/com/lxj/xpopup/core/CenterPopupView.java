/*
 * Stand-in for the XPopup library's centred popup (com.lxj.xpopup.core.CenterPopupView), which no
 * registry serves: its content (getImplLayoutId) sits in the middle of the window, no wider than
 * getMaxWidth() when that is set; a tap outside it dismisses the popup unless
 * dismissOnTouchOutside(false) was set.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false);
        content.setClickable(true);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    /** The widest the content may be, in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getPopupContentView();
        int maxWidth = getMaxWidth();
        if (content != null && maxWidth > 0 && content.getMeasuredWidth() > maxWidth) {
            content.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }
}
