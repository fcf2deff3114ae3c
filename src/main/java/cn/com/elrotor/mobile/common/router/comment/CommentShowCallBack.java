package cn.com.elrotor.mobile.common.router.comment;

/**
 * Told when a comment dialog shows and when it closes.
 */
public interface CommentShowCallBack {
    void show();

    void dismiss();
}
