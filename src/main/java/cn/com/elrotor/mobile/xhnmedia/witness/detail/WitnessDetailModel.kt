/*
 * Sends the vertical player's list, comment, reply and like requests and turns each answer into
 * callback calls. Topic and tag lists, comments, replies, new comments and replies, and comment
 * likes are built here as a base param map plus their own keys, then go out through send. User,
 * class and my-works lists go out through WitnessApi with the same observer. CallbackObserver is
 * where every answer and failure becomes onSuccess or onFailure, then onFinish.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApiInterface
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The vertical player's data: further pages of videos by where the player was opened from, and a
 * video's comments and replies. Each answer reaches the callback on the main thread: onSuccess
 * when the server says statecode 1, else onFailure with its message; then onFinish.
 */
class WitnessDetailModel {

    /**
     * The getter calls createService on every read, so each request method gets its service at
     * call time and no instance is held in a field here.
     */
    private val api: WitnessDetailApiInterface
        get() = ApixhncloudApi.createService(WitnessDetailApiInterface::class.java)

    fun loadTopicVideos(topicId: String, page: Int, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        // getParams gives the shared base map and each method adds its own keys to it; the page
        // goes as text, so page 2 is sent as "2".
        val params = ApixhncloudApi.getParams()
        params["topic_id"] = topicId
        params["page"] = page.toString()
        // The factory is only used on failure, to make a bean that can carry the error message
        // when there is no server answer.
        send(api.getVideos(params), callback) { WitnessVideoListBean() }
    }

    /**
     * sortType goes out as "order"; WitnessHomePresenter uses "0" for newest first and "1" for
     * most liked first.
     */
    fun loadTagVideos(tagId: String, page: Int, sortType: String, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        val params = ApixhncloudApi.getParams()
        params["tag_id"] = tagId
        params["page"] = page.toString()
        params["order"] = sortType
        send(api.getVideos(params), callback) { WitnessVideoListBean() }
    }

    /** My works, pending ones too (the server knows me by the request's token). */
    fun loadMyVideos(page: Int, userId: Int, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        // This list goes through WitnessApi rather than send, so the switch to the main thread
        // comes only from the observer's own scheduleDirect.
        WitnessApi.getMyVideoList(page, 0, CallbackObserver(callback) { WitnessVideoListBean() })
    }

    fun loadUserVideos(page: Int, authorId: String, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        WitnessApi.getUserVideos(authorId, page, "", CallbackObserver(callback) { WitnessVideoListBean() })
    }

    fun loadVideos(classId: String, columnId: String, page: Int, sortType: String, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        WitnessApi.getVideoListByClass(classId, sortType, page, "", CallbackObserver(callback) { WitnessVideoListBean() })
    }

    /**
     * "id" is the video here, while in loadReplies the same key carries a comment id.
     */
    fun loadComments(witnessId: String, page: Int, callback: BaseCallbackInterface<WitnessCommentPackage>) {
        val params = ApixhncloudApi.getParams()
        params["id"] = witnessId
        params["page"] = page.toString()
        send(api.getComments(params), callback) { WitnessCommentPackage() }
    }

    fun loadReplies(commentId: String, page: Int, callback: BaseCallbackInterface<WitnessReplyPackage>) {
        val params = ApixhncloudApi.getParams()
        params["id"] = commentId
        params["page"] = page.toString()
        send(api.getReplies(params), callback) { WitnessReplyPackage() }
    }

    fun addComment(witnessId: String, content: String, callback: BaseCallbackInterface<BaseBean>) {
        val params = ApixhncloudApi.getParams()
        params["id"] = witnessId
        params["content"] = content
        send(api.addComment(params), callback) { BaseBean() }
    }

    /**
     * "id" names the video and "cid" the comment or reply being answered.
     */
    fun addReply(witnessId: String, replyId: String, content: String, callback: BaseCallbackInterface<BaseBean>) {
        val params = ApixhncloudApi.getParams()
        params["id"] = witnessId
        params["cid"] = replyId
        params["content"] = content
        send(api.addReply(params), callback) { BaseBean() }
    }

    fun likeComment(witnessId: String, commentId: String, callback: BaseCallbackInterface<BaseBean>) {
        val params = ApixhncloudApi.getParams()
        params["id"] = witnessId
        params["cid"] = commentId
        send(api.likeComment(params), callback) { BaseBean() }
    }

    /**
     * Subscribing is what starts the request. The Disposable is dropped in onSubscribe, so nothing
     * here cancels a call once it is sent.
     */
    private fun <T : BaseBean> send(call: Observable<T>, callback: BaseCallbackInterface<T>, empty: () -> T) {
        call.observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackObserver(callback, empty))
    }

    /** Hands an answer to a callback on the main thread. */
    private class CallbackObserver<T : BaseBean>(
        private val callback: BaseCallbackInterface<T>,
        private val empty: () -> T
    ) : Observer<T> {
        override fun onSubscribe(d: Disposable) {}

        /**
         * The same bean goes to onFailure when statecode is not 1, so the server's own message
         * reaches the caller. onFinish follows either branch, and both run in a later turn of the
         * main loop.
         */
        override fun onNext(t: T) {
            AndroidSchedulers.mainThread().scheduleDirect {
                if (t.statecode == 1) callback.onSuccess(t) else callback.onFailure(t)
                callback.onFinish()
            }
        }

        /**
         * Network and parse errors are not passed on: the caller gets a fresh bean from empty with
         * a fixed network-error message, then onFinish.
         */
        override fun onError(e: Throwable) {
            AndroidSchedulers.mainThread().scheduleDirect {
                callback.onFailure(empty().apply { message = "网络错误，请稍后重试" })
                callback.onFinish()
            }
        }

        /**
         * Completion adds nothing, because each request is handled by its single onNext.
         */
        override fun onComplete() {}
    }
}
