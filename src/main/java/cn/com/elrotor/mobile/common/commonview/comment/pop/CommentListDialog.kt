/*
 * Opens the comment list for one news item. show2 shows a CommentListPopupDialog through the host
 * activity's fragment manager and then calls callback.show(). The private constructor instead
 * wraps a CommentListPopupView in an XPopup popup, whose onShow hook calls the same callback.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.mobile.common.router.comment.CommentShowCallBack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class CommentListDialog private constructor(context: Context, newsId: String, callback: CommentShowCallBack) {

    companion object {
        fun show2(
            context: Context,
            newsId: String,
            callback: CommentShowCallBack
        ) {
            val commentDialog = CommentListPopupDialog(newsId, 0)
            // The context must be a FragmentActivity or this cast throws; the tag includes newsId,
            // so each news item gets its own tag.
            commentDialog.show(
                (context as FragmentActivity).supportFragmentManager,
                "CommentListPopupDialog-$newsId"
            )
            // Runs right after show is requested, not when the dialog is actually on screen, since
            // the fragment transaction commits later.
            callback.show()
        }

    }


    private var popup: BasePopupView
    private var popView: CommentListPopupView

    init {
        popView = CommentListPopupView(context,newsId)
        // The popup is not shifted up when the keyboard opens, and it is destroyed once dismissed.
        popup = XPopup.Builder(context)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(true)
            .hasShadowBg(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    callback.show()
                }
            })
            .asCustom(popView)
    }

    private fun dismissPopup() {
        popup.dismiss()
    }


}
