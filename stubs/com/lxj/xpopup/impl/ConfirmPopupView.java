/*
 * Stand-in for the XPopup library's confirm dialog (com.lxj.xpopup.impl.ConfirmPopupView), which no
 * registry serves: a box in the middle of the window with a title, a message and the cancel and
 * confirm buttons; either button dismisses it after calling its listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Unlike the library, where this class extends CenterPopupView, the stub extends BasePopupView and
 * builds its box in code, so CenterPopupView's getImplLayoutId and getMaxWidth play no part here.
 */
public class ConfirmPopupView extends BasePopupView {

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(padding, padding, padding, padding);
        box.setClickable(true);
        if (!TextUtils.isEmpty(title)) {
            box.addView(text(context, title, Color.BLACK));
        }
        box.addView(text(context, content, Color.DKGRAY));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (!isHideCancel) {
            TextView cancel = text(context, TextUtils.isEmpty(cancelText) ? "取消" : cancelText, Color.GRAY);
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
            buttons.addView(cancel);
        }
        TextView confirm = text(context, TextUtils.isEmpty(confirmText) ? "确定" : confirmText, Color.rgb(0xD0, 0x21, 0x1C));
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
        buttons.addView(confirm);
        box.addView(buttons);
        addView(box, new LayoutParams((int) (280 * context.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    private static TextView text(Context context, CharSequence text, int color) {
        TextView view = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
