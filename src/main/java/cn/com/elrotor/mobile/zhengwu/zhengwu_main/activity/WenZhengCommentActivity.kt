/*
 * Posts a comment on a question. The trimmed text joins the common request parameters together
 * with wz_id and is sent on a background thread, and the answer comes back on the main thread. A
 * statecode of 1 closes the screen; any other answer lets the user try again.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi
import com.alibaba.android.arouter.facade.annotation.Route
import java.io.IOException

/**
 * Writing a comment on a question (extras wz_id, url, title): the text is sent off the main
 * thread; the screen closes once the server stored it.
 */
@Route(path = "/zhengwu/comment_publish")
class WenZhengCommentActivity : BaseSlideBackActivity() {
    /**
     * Blocks a second submit while a request is in flight; it is reset only on failure, since
     * success finishes the screen.
     */
    private var sending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wenzheng_comment)
        initCommonTitleBar(intent.getStringExtra("title") ?: "") { finish() }
        findViewById<View>(R.id.btn_submit)!!.setOnClickListener { send() }
    }

    private fun send() {
        if (sending) return
        val content = findViewById<EditText>(R.id.edit_content)!!.text.toString().trim()
        // Text made only of spaces trims to empty and is never sent.
        if (content.isEmpty()) {
            MyToast.show(this, "请输入评论内容")
            return
        }
        val fields = ApixhncloudApi.getCommonParams()
        fields["wz_id"] = intent.getStringExtra("wz_id") ?: ""
        fields["content"] = content
        sending = true
        val main = Handler(Looper.getMainLooper())
        Thread {
            val result = try {
                ZhengWuApi.addComment(fields)
            } catch (e: IOException) {
                null
            }
            main.post {
                // Runs on the main thread, so the toast and the sending flag are handled there;
                // the server's message is shown on success too.
                MyToast.show(this, result?.message ?: "评论失败，请稍后重试")
                if (result?.statecode == 1) {
                    finish()
                } else {
                    sending = false
                }
            }
        }.start()
    }
}
