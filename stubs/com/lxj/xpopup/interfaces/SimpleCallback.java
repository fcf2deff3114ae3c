/*
 * Stand-in for the XPopup library's empty callback (com.lxj.xpopup.interfaces.SimpleCallback),
 * which no registry serves: override only what is needed.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
