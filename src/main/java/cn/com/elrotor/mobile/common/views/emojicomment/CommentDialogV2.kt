package cn.com.elrotor.mobile.common.views.emojicomment

import android.annotation.SuppressLint
import android.content.Context
import cn.com.elrotor.mobile.common.views.emojicomment.ui.CommentDialogPopView
import com.lxj.xpopup.XPopup

@SuppressLint("ValidFragment")
class CommentDialogV2 {

    /**
     * showing is set true once a popup is built and cleared again by either callback of the
     * wrapping listener.
     */
    companion object {
        var showing = false
        var content = ""
        fun showWithHint(context: Context?, listener: IEmojiCommentCallback, hintContent: String) {
            context?.let {
                XPopup.Builder(it)
                    .L(false)
                    .P(true)
                    .G(true)
                    .F(true)
                    .asCustom(
                        CommentDialogPopView(it, object : IEmojiCommentCallback {
                            // After a send the caller gets onSend and then dismiss, because the
                            // wrapper's own dismiss runs next.
                            override fun onSend(content: String?, url: String?) {
                                showing = false
                                listener.onSend(content, url)
                                dismiss();
                            }

                            override fun dismiss() {
                                showing = false
                                listener.dismiss()
                            }
                        }, hintContent, false)
                    )
                    .b0()
                // Set only after the builder chain returns; a null context leaves the flag
                // unchanged.
                showing = true
            }
        }

        /**
         * Unlike showWithHint, the third and fourth builder flags are the inverse of showEmoji,
         * and no hint text is passed.
         */
        fun showWithEmoji(context: Context?, listener: IEmojiCommentCallback, showEmoji: Boolean) {
            context?.let {
                XPopup.Builder(it)
                    .L(false)
                    .P(true)
                    .G(!showEmoji)
                    .F(!showEmoji)
                    .asCustom(
                        CommentDialogPopView(it, object : IEmojiCommentCallback {
                            override fun onSend(content: String?, url: String?) {
                                showing = false
                                listener.onSend(content, url)
                                dismiss();
                            }

                            override fun dismiss() {
                                showing = false
                                listener.dismiss()
                            }
                        }, showEmoji)
                    )
                    .b0()
                showing = true
            }
        }
    }
}
