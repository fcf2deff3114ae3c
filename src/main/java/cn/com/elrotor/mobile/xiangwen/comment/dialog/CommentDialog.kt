/*
 * Opens a bottom comment-input popup through XPopup, with the soft keyboard raised and the popup
 * moved above it. Each constructor wraps a CommentPopView, with or without hint text, in a
 * shadowed popup and shows it at once. The companion helpers construct an instance and then call
 * showPopup on that same popup.
 */
package cn.com.elrotor.mobile.xiangwen.comment.dialog

import android.content.Context
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class CommentDialog {
    private val popView: CommentPopView
    private val popupView: BasePopupView

    constructor(context: Context, listener: ICommentCallback) {
        popView = CommentPopView(context, listener)
        // The popup is built and shown inside the constructor, so creating a CommentDialog is
        // already enough to display it.
        popupView = XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .hasShadowBg(true)
                .asCustom(popView)
                .show()
    }
    constructor(context: Context, listener: ICommentCallback, hintContent:String) {
        popView = CommentPopView(context, listener,hintContent)
        popupView = XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .hasShadowBg(true)
                .asCustom(popView)
                .show()
    }

    private fun showPopup() {
        popupView.show()
    }

    companion object {
        fun show4(context: Context, listener: ICommentCallback) {
            CommentDialog(context, listener).showPopup()

        }

        fun showWithHint(context: Context, listener: ICommentCallback,hintContent: String) {
            CommentDialog(context, listener,hintContent).showPopup()
        }
    }
}
