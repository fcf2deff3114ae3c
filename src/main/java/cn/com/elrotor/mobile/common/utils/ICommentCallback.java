package cn.com.elrotor.mobile.common.utils;

/**
 * The answer of the plain comment box: the text sent, or the box closed.
 */
public interface ICommentCallback {
    void sendComment(String content);

    void dismiss();
}
