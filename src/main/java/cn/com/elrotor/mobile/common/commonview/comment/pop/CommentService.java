/*
 * Implements ICommentService and is registered with AutoService, so other modules can load it
 * through a service loader without depending on this package. Each method forwards to one shared
 * CommentModel or to static helpers on its companion, and the dialog request goes to
 * CommentListDialog. The government-affairs like and delete variants make the same model calls as
 * the plain ones.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.content.Context;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel;
import cn.com.elrotor.mobile.common.router.comment.CommentShowCallBack;
import cn.com.elrotor.mobile.common.router.comment.ICommentService;

import com.google.auto.service.AutoService;

@AutoService(ICommentService.class)
public class CommentService implements ICommentService {
    /**
     * One model instance per service object, shared by every call made through it.
     */
    private CommentModel commentModel = new CommentModel();

    @Override
    public void deleteComment(String commmentID, BaseCallbackInterface<BaseBean> callback) {
        commentModel.deleteComment(commmentID,callback);
    }

    @Override
    public void unlikeComment(String id, String type, BaseCallbackInterface<BaseBean> callback) {
        commentModel.unlikeComment(id,type,callback);
    }

    @Override
    public void handleErrorCode(Context context, int errorId) {
        CommentModel.Companion.handleErrorCode(context,errorId);
    }

    @Override
    public void replyComment(String id, String cid, String content, String gif, String compliment, BaseCallbackInterface<BaseBean> callback) {
        // Argument order differs from this method's signature: compliment is passed before gif,
        // matching replyCommentWithGif.
        commentModel.replyCommentWithGif(id,cid,content,compliment,gif,callback);
    }

    @Override
    public void showCommentDialog(Context context, String newsId,CommentShowCallBack showCommentCallBack) {
        // Delegates to the dialog's show2 helper, which receives the caller's callback.
        CommentListDialog.Companion.show2(context,newsId,showCommentCallBack);
    }

    @Override
    public boolean checkCommentContent(String content) {
        return CommentModel.Companion.checkContent(content);
    }

    @Override
    public void likeComment(String id, String content, BaseCallbackInterface<BaseBean> callback) {
        commentModel.likeComment(id,content,callback);
    }

    @Override
    public void likeZhengwuComment(String id, String content, BaseCallbackInterface<BaseBean> callback) {
        // Same call as likeComment, so both kinds of comment use one model path.
        commentModel.likeComment(id,content,callback);
    }

    @Override
    public void deleteZhengwuComment(String commmentID, BaseCallbackInterface<BaseBean> callback) {
        // Identical to deleteComment; no separate model method is used for this kind.
        commentModel.deleteComment(commmentID,callback);
    }

    @Override
    public void reportComment(String id, BaseCallbackInterface<BaseBean> callback) {
        commentModel.reportComment(id,callback);
    }
}
