/*
 * Stand-in for the XPopup library's popup callback (com.lxj.xpopup.interfaces.XPopupCallback),
 * which no registry serves: told when a popup shows and when it was dismissed.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    default void onCreated(BasePopupView popupView) {
    }

    default void onKeyBoardStateChanged(int height) {
    }

    /** True when the callback took the back key. */
    default boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    default void beforeShow(BasePopupView popupView) {
    }

    void onShow(BasePopupView popupView);

    default void beforeDismiss(BasePopupView popupView) {
    }

    void onDismiss(BasePopupView popupView);
}
