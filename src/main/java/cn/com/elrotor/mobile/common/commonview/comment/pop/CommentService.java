package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.content.Context;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel;
import cn.com.elrotor.mobile.common.router.comment.CommentShowCallBack;
import cn.com.elrotor.mobile.common.router.comment.ICommentService;

import com.google.auto.service.AutoService;

/**
 * Registered under ICommentService so it can be found by service loading. All model calls share
 * one CommentModel per service instance.
 */
@AutoService(ICommentService.class)
public class CommentService implements ICommentService {
    private CommentModel commentModel = new CommentModel();

    @Override
    public void loadComment(String commmentID, BaseCallbackInterface<BaseBean> callback) {
        commentModel.deleteComment(commmentID,callback);
    }

    @Override
    public void replyComment(String id, String type, BaseCallbackInterface<BaseBean> callback) {
        commentModel.unlikeComment(id,type,callback);
    }

    @Override
    public void showError(Context context, int errorId) {
        // No toast here; only the error code is handled, unlike handleError in
        // CommentListPopupDialog.
        CommentModel.Companion.handleErrorCode(context,errorId);
    }

    @Override
    public void publishComment(String id, String cid, String content, String compliment, String gif , BaseCallbackInterface<BaseBean> callback) {
        commentModel.replyComment(id,cid,content,compliment,callback);
    }

    @Override
    public void showCommentDialog(Context context, String newsId,CommentShowCallBack showCommentCallBack) {
        CommentListDialog.Companion.show(context,newsId,showCommentCallBack);
    }

    @Override
    public boolean isContentValid(String content) {
        // The result comes straight from CommentModel's content check.
        return CommentModel.Companion.checkContent(content);
    }

    @Override
    public void deleteComment(String id, String content, BaseCallbackInterface<BaseBean> callback) {
        commentModel.likeComment(id,content,callback);
    }

    @Override
    public void likeComment(String id, BaseCallbackInterface<BaseBean> callback) {
        commentModel.reportComment(id,callback);
    }
}
