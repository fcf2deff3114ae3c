/*
 * Stand-in for the XPopup library's bottom list (com.lxj.xpopup.impl.BottomListPopupView), which no
 * registry serves: the entries across the bottom of the window; a tap on one tells the listener
 * and dismisses the list.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Unlike the library's version, which extends BottomPopupView and shows the entries in a scrolling
 * list, this stub puts them as plain TextViews in one LinearLayout, so a list taller than the
 * window does not scroll.
 */
public class BottomListPopupView extends BasePopupView {

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setClickable(true);
        if (!TextUtils.isEmpty(title)) {
            list.addView(entry(context, title, Color.GRAY, padding));
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView entry = entry(context, data[i], Color.BLACK, padding);
            entry.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
                dismiss();
            });
            list.addView(entry);
        }
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    private static TextView entry(Context context, CharSequence text, int color, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
