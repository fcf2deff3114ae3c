/*
 * Stand-in for the XPopup library's popup settings (com.lxj.xpopup.core.PopupInfo), which no
 * registry serves: what XPopup.Builder sets, read by BasePopupView.
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnTouchOutside = Boolean.TRUE;
    public Boolean hasShadowBg = Boolean.TRUE;
    public Boolean isDismissOnBackPressed = Boolean.TRUE;
    public boolean isClickThrough;
    public boolean isDestroyOnDismiss;
    public int offsetY;
}
