/*
 * Stand-in for the XPopup library's helpers (com.lxj.xpopup.util.XPopupUtils), which no registry
 * serves: the members the app calls.
 */
package com.lxj.xpopup.util;

import android.graphics.Rect;

public class XPopupUtils {

    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
