/*
 * Opens a bottom comment-entry popup: each constructor wraps a WitnessCommentEditView, with or
 * without a reply hint, in an XPopup that opens the soft keyboard, moves up with it and is
 * destroyed on dismiss. The popup is shown already inside the constructor. The companion functions
 * only build an instance and then call dismissPopup, which calls show on that same popup view.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ValidFragment")
class WitnessCommentEditDialog {

    /**
     * Holds the listener, so the typed text goes back through ICommentCallback and not through
     * this class.
     */
    private val editView: WitnessCommentEditView
    private val popupView: BasePopupView

    constructor(context: Context, listener: ICommentCallback) {
        editView = WitnessCommentEditView(context, listener)
        popupView = XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(true)
                .asCustom(editView)
                .show()
    }

    /**
     * Same setup as the first constructor; the hint goes to the edit view, which displays it and
     * also prepends it to the text that is sent.
     */
    constructor(context: Context, listener: ICommentCallback, hintContent: String) {
        editView = WitnessCommentEditView(context, listener, hintContent)
        popupView = XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(true)
                .asCustom(editView)
                .show()
    }

    /**
     * 显示dialog
     */
    private fun dismissPopup() {
        popupView.show()
    }

    companion object {
        /**
         * 显示评论dialog
         *
         * @param context
         */
        fun show3(context: Context, listener: ICommentCallback) {
            WitnessCommentEditDialog(context, listener).dismissPopup()
        }

        /**
         * 显示评论dialog
         * 显示带有回复ta的评论框
         *
         * @param context
         */
        fun showWithHint(context: Context, listener: ICommentCallback, hintContent: String) {
            WitnessCommentEditDialog(context, listener, hintContent).dismissPopup()
        }
    }
}
