/*
 * Shows a comment input popup built with XPopup, with drag disabled and a shadow background. Both
 * show overloads wrap the caller's callback, so that submit or dismiss first clears the shared
 * showing flag and then forwards the event. The overloads differ in two ways: one always opens the
 * soft keyboard and passes a hint, and the other opens the keyboard only when emojis are not shown
 * and passes that emoji flag to CommentDialogPopView. A null context does nothing.
 */
package cn.com.elrotor.mobile.common.views.emojicomment

import android.annotation.SuppressLint
import android.content.Context
import cn.com.elrotor.mobile.common.views.emojicomment.ui.CommentDialogPopView
import com.lxj.xpopup.XPopup

@SuppressLint("ValidFragment")
class CommentDialogV2 {

    companion object {
        /**
         * Process-wide flag shared by both overloads. It becomes true after the popup's show()
         * returns and false whenever the wrapped callback receives a submit or a dismiss.
         */
        var showing = false
        var content = ""
        fun show(context: Context?, listener: IEmojiCommentCallback, hintContent: String) {
            // When the context is null, no popup is built and showing keeps its previous value.
            context?.let {
                XPopup.Builder(it)
                    .enableDrag(false)
                    .hasShadowBg(true)
                    .autoOpenSoftInput(true)
                    .autoFocusEditText(true)
                    .asCustom(
                        CommentDialogPopView(it, object : IEmojiCommentCallback {
                            // After a send the caller gets onSubmit and then dismiss, because the
                            // wrapper's own dismiss runs next.
                            override fun onSubmit(content: String?, url: String?) {
                                // This is cleared before the caller's onSubmit runs, so a caller
                                // that checks showing inside its callback already sees false.
                                showing = false
                                listener.onSubmit(content, url)
                                dismiss();
                            }

                            override fun dismiss() {
                                showing = false
                                listener.dismiss()
                            }
                        }, hintContent, false)
                    )
                    .show()
                // This is assigned only after show() returns, so any code that reads showing
                // during popup construction still sees the old value.
                showing = true
            }
        }

        /**
         * Unlike the hint form of show, the third and fourth builder flags are the inverse of showEmoji,
         * and no hint text is passed.
         */
        fun show(context: Context?, listener: IEmojiCommentCallback, showEmoji: Boolean) {
            context?.let {
                XPopup.Builder(it)
                    .enableDrag(false)
                    .hasShadowBg(true)
                    .autoOpenSoftInput(!showEmoji)
                    .autoFocusEditText(!showEmoji)
                    .asCustom(
                        CommentDialogPopView(it, object : IEmojiCommentCallback {
                            override fun onSubmit(content: String?, url: String?) {
                                showing = false
                                listener.onSubmit(content, url)
                                dismiss();
                            }

                            override fun dismiss() {
                                showing = false
                                listener.dismiss()
                            }
                        }, showEmoji)
                    )
                    .show()
                showing = true
            }
        }
    }
}
