/*
 * Shows the comment list in a bottom popup. Each constructor builds a WitnessCommentListPopupView
 * and wraps it in an XPopup with dragging off, no move for the keyboard, and destroy on dismiss.
 * Unlike the edit dialog, the constructors do not show anything; the companion functions create an
 * instance and call dismissPopup, which is what calls show.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 *  评论列表-dialog
 **/
class WitnessCommentListDialog {

    private val listPopupView: WitnessCommentListPopupView
    private val popupView: BasePopupView

    /**
     * Private, so instances come only from the companion functions; show passes its witnessId here
     * as commentId.
     */
    private constructor(context: Context, commentId: String) {
        listPopupView = WitnessCommentListPopupView(context, commentId)
        popupView = XPopup.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(listPopupView)
    }

    /**
     * isReplyList is handed unchanged to the popup view, which decides how to use it.
     */
    private constructor(context: Context, witnessId: String, commentId: String, isReplyList: Boolean) {
        listPopupView = WitnessCommentListPopupView(context, witnessId, commentId, isReplyList)
        popupView = XPopup.Builder(context)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(listPopupView)
    }

    /**
     * 显示dialog
     */
    private fun dismissPopup() {
        popupView.show()
    }

    companion object {

        /**
         *
         * 显示评论列表dialog
         *
         * @param context
         * @param witnessId 文章代码
         */
        fun show(context: Context, witnessId: String) {
            WitnessCommentListDialog(context, witnessId).dismissPopup()
        }

        fun showComment(context: Context, witnessId: String, commentId: String, isReplyList: Boolean) {
            WitnessCommentListDialog(context, witnessId, commentId, isReplyList).dismissPopup()
        }
    }

}
