/*
 * Builds the comment list model with list type 5 and a comment id, and records what its listener
 * reports. On success the list is kept in items; on failure the server's message is kept in
 * failure. Each test constructs the model and waits for one of these two fields. The server starts
 * in setup, and teardown idles the main looper before stopping it.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListMvvmModel
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The replies of one comment, as the reply screen loads them (list "what" 5): the comment comes
 * first, then its replies from the server; an unknown comment fails with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class CommentRepliesTest {
    /**
     * Set from the listener, so waitUntil polls this field for the result.
     */
    private var items: List<BaseViewModel>? = null
    private var failure: String? = null

    private val listener = object : IBaseModelListener<List<BaseViewModel>> {
        override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult) {
            items = data
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {
            failure = errorBean?.message
        }
    }

    @Before
    fun startServer() {
        restartRouter()
        StandInServer.start()
    }

    @After
    fun stopServer() {
        idleMainLooperBeforeReset()
        StandInServer.stop()
    }

    @Test
    fun theCommentComesFirstThenItsReplies() {
        // The 501 comment of the cms source, loaded as list type 5. Nothing is called after
        // construction, so the load starts when the model is built.
        CommentListMvvmModel(listener, true, 5, "501_cms", false, null)
        assertTrue(waitUntil { items != null })
        val comments = items!!.map { it as Comment }
        // The comment itself comes first (501), then its two replies.
        assertEquals(listOf("501", "502", "503"), comments.map { it.ID })
        assertEquals("这条新闻说到了点子上。", comments[0].Content)
        // reply_num 2 matches the two replies that follow the comment.
        assertEquals(2, comments[0].reply_num)
        assertEquals("岳麓山下", comments[1].UserName)
    }

    @Test
    fun anUnknownCommentFailsWithTheServersMessage() {
        CommentListMvvmModel(listener, true, 5, "999_cms", false, null)
        // The wait also ends on success, so an unexpected success fails on the message check
        // rather than timing out.
        assertTrue(waitUntil { failure != null || items != null })
        assertEquals("评论不存在", failure)
    }
}
