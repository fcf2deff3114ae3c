/*
 * Collects a comment in a bottom popup and hands it to an ICommentCallback. onCreate wires the
 * close and publish buttons and sets the input hint. Publishing reads the text, rejects empty or
 * over-long input with a toast, passes the text to the callback and closes the popup. The optional
 * hint string is shared state: it is the input's placeholder and, when non-empty, the prefix of
 * the sent comment.
 */
package cn.com.elrotor.mobile.xiangwen.comment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xiangwen.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.item_xiangwen_comment_dialog.*

@SuppressLint("ViewConstructor")
class CommentPopView : BottomPopupView {
    private var content = ""
    // An empty hint means the default placeholder is shown and nothing is prefixed.
    private var hint = ""
    private var callback: ICommentCallback? = null

    constructor(
        context: Context,
        listener: ICommentCallback,
    ) : super(context) {
        this.callback = listener
    }
    constructor(
        context: Context,
        listener: ICommentCallback,
        hintContent: String
    ) : super(context) {
        this.callback = listener
        this.hint = hintContent
    }


    private fun publishComment() {
        content = edit_content.text.toString()
        if (TextUtils.isEmpty(content)) {
            MyToast.show(context, "评论内容不能为空")
            return
        }
        // The length counts only the typed text, before the hint is added, so 500 chars pass and
        // 501 are rejected.
        if (content.length > 500) {
            MyToast.show(context, "请输入500字以内的评论")
            return
        }
        Logcat.I("评论内容：$content")
        // With a null callback nothing is sent and the popup stays open.
        callback?.let {
            // The hint text is sent as a prefix of the comment
            if (hint.isNotEmpty()){
                it.sendComment(hint+content)
            } else {
                it.sendComment(content)
            }

            Monitor.getInstance().onEvent("comment_page_publish")
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_xiangwen_comment_dialog
    }

    override fun onCreate() {
        super.onCreate()

        iv_close.setOnClickListener {
            Monitor.getInstance().onEvent("comment_page_off")
            dismiss()
        }
        btn_ok.setOnClickListener {
            publishComment()
        }
        if (!TextUtils.isEmpty(hint)) {
            edit_content.setHint(hint)
        } else {
            edit_content.setHint("留下你的评论...")
        }

    }
}
