/*
 * Posts a comment on a topic. The publish button sends the trimmed text through
 * CommentModel.addComment, together with the topicid extra and type "1". The published callback
 * shows the server's message whether the request succeeds or fails. Only statecode 1 posts
 * PublishEvent(true) on RxBus and closes the page.
 */
package cn.com.elrotor.mobile.common.commonview.comment.publish

import android.os.Bundle
import android.widget.EditText
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The page a topic's comment is written on (extras topicid, url, hint): 发表 posts it as a topic
 * comment (type "1"); once the server takes it, a PublishEvent tells the lists and the page closes.
 */
@Route(path = "/comment/publish")
class CommentPublishActivity : BaseSlideBackActivity() {
    /**
     * A single model serves every tap, so each tap on publish sends its own request.
     */
    private val commentModel = CommentModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_publish_activity)
        val input = findViewById<EditText>(R.id.edit_content)!!
        input.hint = intent.getStringExtra("hint")
        initCommonTitleBar("发表评论") { finish() }
        findViewById<android.view.View>(R.id.btn_publish)!!.setOnClickListener {
            // The text is trimmed first, so input made only of spaces counts as empty. It shows
            // comm_empty without sending a request.
            val text = input.text.toString().trim()
            if (text.isEmpty()) {
                MyToast.show(getString(R.string.comm_empty))
                return@setOnClickListener
            }
            // A missing topicid extra is sent as an empty string, not null.
            commentModel.addComment(intent.getStringExtra("topicid") ?: "", text, "1", published)
        }
    }

    /**
     * Declared after onCreate but initialized when the activity is constructed, so it exists
     * before any click can read it.
     */
    private val published = object : BaseCallbackInterface<BaseBean> {
        override fun onSuccess(value: BaseBean) {
            MyToast.show(value.message)
            // Any other statecode on a success response keeps the page open, with the text still
            // in place, after the toast.
            if (value.statecode == 1) {
                RxBus.getInstance().post(PublishEvent(true))
                finish()
            }
        }

        override fun onFailure(value: BaseBean) {
            MyToast.show(value.message)
        }

        // Nothing needs to happen when the request ends, whatever its outcome.
        override fun onFinish() {
        }
    }
}
