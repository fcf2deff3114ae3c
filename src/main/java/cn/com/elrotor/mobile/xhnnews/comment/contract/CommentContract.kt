/*
 * Declares the comment feature's contract as three nested interfaces: Model for data operations,
 * Presenter for the actions a screen triggers, and View for what the screen must display. Every
 * Model operation except buildComment and parseComment returns nothing and reports its result
 * through a BaseCallbackInterface typed to the bean it delivers. Presenter is bound to this View
 * through BasePresenterInterface<View>, and the View shows lists of Comment rather than the raw
 * beans.
 */
package cn.com.elrotor.mobile.xhnnews.comment.contract

import android.content.Context
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import org.json.JSONException

/**
 * The outer class holds no members of its own and serves only as a namespace, so the interfaces
 * are referred to as CommentContract.Model, CommentContract.Presenter and CommentContract.View.
 */
class CommentContract {

    interface Model {
        fun postComment(newsId: String, content: String, userId: String, callback: BaseCallbackInterface<BaseBean>)

        fun postReply(
            newsId: String,
            commentId: String,
            content: String,
            userId: String,
            callback: BaseCallbackInterface<BaseBean>
        )

        fun loadComment(
            newsId: String,
            page: Int,
            userId: String,
            callback: BaseCallbackInterface<CommentBean>
        )


        /**
         * Unlike loadReplyComment, this takes no newsId and delivers a ReplyBean rather than a
         * CommentBean.
         */
        fun getReplies(
            commentId: String,
            page: Int,
            callback: BaseCallbackInterface<ReplyBean>
        )

        fun loadReplyComment(
            newsId: String,
            page: Int,
            commentId: String,
            callback: BaseCallbackInterface<CommentBean>
        )


        /**
         * No userId is passed here, unlike loadComment, postComment and likeComment.
         */
        fun getMyComments(
            page: Int,
            callback: BaseCallbackInterface<MyCommentBean>
        )

        fun likeComment(
            commentId: String,
            userId: String,
            callback: BaseCallbackInterface<BaseBean>
        )

        fun deleteComment(
            commentId: String,
            callback: BaseCallbackInterface<BaseBean>
        )

        /**
         * 构建评论实体对象
         *
         * @param data 评论实体
         * @return 构建好的评论实体
         */
        fun buildComment(data: CommentBean): CommentBean

        /**
         * For Java callers the declared JSONException is a checked exception they must catch;
         * Kotlin callers are not forced to handle it.
         */
        @Throws(JSONException::class)
        fun parseComment(data: CommentBean): CommentBean
    }

    interface Presenter : BasePresenterInterface<View> {
        fun loadComments(newsIds: String)
        fun loadMoreReplies(newsId: String, page: Int, commentId: String)
        /**
         * Neither Presenter posting method takes a userId, so the user id that Model.postComment
         * and Model.postReply require has to be obtained outside these signatures.
         */
        fun postComment(newsId: String, content: String, parentId: String)
        fun postReply(newsId: String, content: String, parentId: String, childId: String)
        fun loadReplies(newsId: String, page: Int, commentId: String)
    }

    interface View : BaseViewInterface {
        fun showResult(result: BaseBean)
        fun showHotComments(beans: List<Comment>)
        fun showNewComments(beans: List<Comment>)
        fun showRetry()
        fun showError(msg: String)
        fun showNoMore()
        fun hideRefresh();
        fun showEmpty()
        fun showLoading()
        fun hideLoading()
        fun showToast(msg: String)
        fun onReplySuccess()
        fun showMyComments(beans: List<Comment>)

        /**
         * The return type is fully qualified because the nested interface named View shadows
         * android.view.View inside this scope.
         */
        fun createItemView(context: Context, content: String): android.view.View;
    }

}
