package cn.com.elrotor.mobile.common.views.emojicomment;

/**
 * The comment box's answer: the text (and gif) sent, or the box closed.
 */
public interface IEmojiCommentCallback {
    void onSubmit(String content, String gif);

    void dismiss();
}
