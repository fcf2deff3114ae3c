/*
 * Bottom popup content for writing a comment. onCreate wires the submit button and sets the input
 * hint. A text watcher restyles the button whenever the text becomes empty or non-empty.
 * submitComment checks the text, passes it to the ICommentCallback with any hint in front, logs a
 * monitor event and closes the popup. Views are looked up by id each time they are used, inside
 * the layout from getImplLayoutId.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnmedia.R
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class WitnessCommentEditView : BottomPopupView {

    /**
     * Last submitted text; it is only written in submitComment.
     */
    private var content: String = ""
    private var commentCallback: ICommentCallback? = null
    /**
     * An empty value means no reply target: the default hint is shown and nothing is prepended on
     * submit.
     */
    private var hintText: String = "";

    constructor(context: Context, listener: ICommentCallback) : super(context) {
        commentCallback = listener
    }

    constructor(context: Context, listener: ICommentCallback, hintContent: String) : super(context) {
        commentCallback = listener
        hintText = hintContent
    }

    /**
     * Runs after the layout is in place, which is why the findViewById lookups here can be
     * force-unwrapped.
     */
    override fun onCreate() {
        findViewById<Button>(R.id.btn_ok)!!.setOnClickListener { submitComment() }
        if (!TextUtils.isEmpty(hintText)) {
            findViewById<EditText>(R.id.edit_content)!!.hint = hintText
        } else {
            findViewById<EditText>(R.id.edit_content)!!.hint = "留下你的评论..."
        }
        findViewById<EditText>(R.id.edit_content)!!.addTextChangedListener(textWatcher)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.witness_dialog_comment
    }

    /**
     * Reacts only after each edit, so the button style always matches the final text length.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            updateSubmitButton()
        }
    }

    /**
     * 刷新提交按钮
     */
    private fun updateSubmitButton() {
        if (context == null) {
            return
        }
        // Any character, even a space, turns the button white on the "on" background. An empty
        // field gives grey text on the plain background. Nothing disables the button.
        if (findViewById<EditText>(R.id.edit_content)!!.text.length > 0) {
            findViewById<Button>(R.id.btn_ok)!!.setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<Button>(R.id.btn_ok)!!.setBackgroundResource(cn.com.elrotor.mobile.common.R.drawable.emoji_comment_submit_bg_on)
        } else {
            findViewById<Button>(R.id.btn_ok)!!.setTextColor(Color.parseColor("#9EA4A9"))
            findViewById<Button>(R.id.btn_ok)!!.setBackgroundResource(cn.com.elrotor.mobile.common.R.drawable.emoji_comment_submit_bg)
        }
    }

    /**
     * An empty field or more than 500 characters only shows a toast and keeps the popup open. For
     * example, 500 characters pass and 501 are rejected.
     */
    private fun submitComment() {
        content = findViewById<EditText>(R.id.edit_content)!!.text.toString()
        if (TextUtils.isEmpty(content)) {
            MyToast.show(context, "评论内容不能为空")
            return
        }
        if (content.length > 500) {
            MyToast.show(context, "请输入500字以内的评论")
            return
        }
        Logcat.I("评论内容：$content")
        // With no callback nothing is sent, no event is logged and the popup stays open.
        if (commentCallback != null) {
            // The length check above covers only the typed text. The hint is joined in front, so
            // hint "A" and text "B" send "AB".
            val mTextLength = if (hintText.isNotEmpty()) {
                hintText + content
            } else {
                content
            }
            commentCallback!!.sendComment(mTextLength)
            Monitor.getInstance().onEvent("comment_page_publish")
            // The dialog sets isDestroyOnDismiss, so this dismissal also destroys the view.
            dismiss()
        }
    }
}
