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
    public boolean enableDrag = true;
    public Boolean autoOpenSoftInput = Boolean.FALSE;
    public boolean autoFocusEditText = true;
    public Boolean isMoveUpToKeyboard = Boolean.TRUE;
    public com.lxj.xpopup.interfaces.XPopupCallback xPopupCallback;
    /** The view a popup that sits under its anchor (PartShadowPopupView) shows below. */
    public android.view.View atView;
}
