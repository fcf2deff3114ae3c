/*
 * Collects the twelve views of the article detail's bottom bar, found by id under the view given
 * to the constructor. It is a plain holder rather than a data binding, so it has no inflate, bind,
 * variables or rebinds. Each field keeps the view found at construction.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * The article detail's bottom bar (comment input, comment count or back to top, like, share): its
 * views, looked up by id in the bar the activity's layout holds.
 */
public class NewsDetailBottomBarBinding {
    @NonNull
    public final ImageView btnBackTop;

    @NonNull
    public final ImageView btnEmoji;

    /**
     * Found under the id btn_detail_share, not btn_share as the field name might suggest.
     */
    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ViewSwitcher commentSwitcher;

    @NonNull
    public final ImageView ivComment;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final LinearLayout layoutComment;

    @NonNull
    public final LinearLayout layoutCommentJump;

    @NonNull
    public final LinearLayout layoutLike;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommentInput;

    @NonNull
    public final TextView tvLikeCount;

    /**
     * Each field is the first view with its id in root's subtree, root included. Create this only
     * after the bar has been inflated under root.
     */
    public NewsDetailBottomBarBinding(@NonNull View root) {
        btnBackTop = root.findViewById(R.id.btn_back_top);
        btnEmoji = root.findViewById(R.id.btn_emoji);
        btnShare = root.findViewById(R.id.btn_detail_share);
        commentSwitcher = root.findViewById(R.id.comment_switcher);
        ivComment = root.findViewById(R.id.iv_comment);
        ivLike = root.findViewById(R.id.iv_like);
        layoutComment = root.findViewById(R.id.layout_comment);
        layoutCommentJump = root.findViewById(R.id.layout_comment_jump);
        layoutLike = root.findViewById(R.id.layout_like);
        tvCommentCount = root.findViewById(R.id.tv_comment_count);
        tvCommentInput = root.findViewById(R.id.tv_comment_input);
        tvLikeCount = root.findViewById(R.id.tv_like_count);
    }
}
