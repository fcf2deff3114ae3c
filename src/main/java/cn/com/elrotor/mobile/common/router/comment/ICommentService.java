/*
 * Declares the comment actions that other modules call without depending on the comment module.
 * Request results come back through BaseCallbackInterface<BaseBean> callbacks rather than return
 * values.
 */
package cn.com.elrotor.mobile.common.router.comment;

import android.content.Context;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;

/**
 * The comment module's service (liking, replying, deleting, the comment dialog), loaded through
 * VocServiceLoader.
 */
public interface ICommentService {
    void likeComment(String newsId, String commentId, BaseCallbackInterface<BaseBean> callback);

    void likeZhengwuComment(String newsId, String commentId, BaseCallbackInterface<BaseBean> callback);

    void unlikeComment(String newsId, String commentId, BaseCallbackInterface<BaseBean> callback);

    /**
     * The only member that returns a result directly instead of through a callback.
     */
    boolean checkCommentContent(String content);

    void replyComment(String newsId, String commentId, String content, String gif, String type,
                      BaseCallbackInterface<BaseBean> callback);

    void handleErrorCode(Context context, int errorId);

    void deleteComment(String commentId, BaseCallbackInterface<BaseBean> callback);

    void deleteZhengwuComment(String commentId, BaseCallbackInterface<BaseBean> callback);

    void reportComment(String commentId, BaseCallbackInterface<BaseBean> callback);

    void showCommentDialog(Context context, String newsId, CommentShowCallBack callBack);
}
