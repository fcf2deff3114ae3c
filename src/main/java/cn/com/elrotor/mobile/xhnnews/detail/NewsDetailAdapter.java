/*
 * Turns a list of view models into rows of the article detail screen. getItemViewType picks a type
 * constant from each model's class, onCreateViewHolder builds a new custom view for that type and
 * wraps it in a BaseViewHolder, and onBindViewHolder passes the model at that position to
 * holder.bind. Each holder is also appended to the inherited viewHolders list. isReply is read
 * only when a comment row's view is built, so set it before comment rows are created.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment;
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView;
import cn.com.elrotor.mobile.common.commonview.editorview.EditorView;
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel;
import cn.com.elrotor.mobile.common.commonview.endview.EndView;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelView;
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoView;
import cn.com.elrotor.mobile.xhnnews.detail.nocomment.NoCommentView;
import cn.com.elrotor.mobile.xhnnews.detail.nocomment.NoCommentViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.share.NewsDetailShareView;
import cn.com.elrotor.mobile.xhnnews.detail.share.NewsDetailShareViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebView;
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebViewModel;

import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalView;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureView;
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel;

/**
 * The article detail's list: header, body (web view, type 1), share row, editor picks, related
 * news, then the comments or the "no comment" row; one item view per model class. (The ad
 * banner's row waits for BannerView, not in the build yet.)
 */
public class NewsDetailAdapter extends BaseRecyclerViewAdapter {
    /**
     * Type 0 is also the fallback for any model class not matched in getItemViewType.
     */
    private static final int TYPE_INFO = 0;
    private static final int TYPE_WEB = 1;
    private static final int TYPE_SHARE = 2;
    private static final int TYPE_EDITOR = 4;
    private static final int TYPE_TITLE = 5;
    private static final int TYPE_NEWS = 6;
    private static final int TYPE_COMMENT = 7;
    private static final int TYPE_END = 8;
    private static final int TYPE_NO_COMMENT = 9;
    private static final int TYPE_NEWS_NO_PICTURE = 10;

    /**
     * The adapter reads this list directly and keeps no copy, so after changing it the caller must
     * notify the adapter for the rows to follow.
     */
    public List<BaseViewModel> items = new ArrayList<>();
    /** The article's isreply, given to the comment rows. */
    public int isReply = 1;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run top to bottom and the first matching instanceof wins, so a subclass of a
        // listed model gets that model's type. For example, a Comment yields 7, and an unlisted
        // model falls through to TYPE_INFO.
        BaseViewModel item = items.get(position);
        if (item instanceof NewsDetailWebViewModel) {
            return TYPE_WEB;
        } else if (item instanceof NewsDetailShareViewModel) {
            return TYPE_SHARE;
        } else if (item instanceof EditorViewModel) {
            return TYPE_EDITOR;
        } else if (item instanceof TitleLabelViewModel) {
            return TYPE_TITLE;
        } else if (item instanceof NewsNormalViewModel) {
            return TYPE_NEWS;
        } else if (item instanceof NoPictureViewModel) {
            return TYPE_NEWS_NO_PICTURE;
        } else if (item instanceof Comment) {
            return TYPE_COMMENT;
        } else if (item instanceof EndViewModel) {
            return TYPE_END;
        } else if (item instanceof NoCommentViewModel) {
            return TYPE_NO_COMMENT;
        }
        return TYPE_INFO;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each call builds a brand-new view with the parent's context; views are reused only
        // through RecyclerView's own per-type holder recycling.
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_WEB:
                holder = new BaseViewHolder(new NewsDetailWebView(parent.getContext()));
                break;
            case TYPE_SHARE:
                holder = new BaseViewHolder(new NewsDetailShareView(parent.getContext()));
                break;
            case TYPE_EDITOR:
                holder = new BaseViewHolder(new EditorView(parent.getContext(), true));
                break;
            case TYPE_TITLE:
                holder = new BaseViewHolder(new TitleLabelView(parent.getContext()));
                break;
            case TYPE_NEWS:
                holder = new BaseViewHolder(new NewsNormalView(parent.getContext()));
                break;
            case TYPE_NEWS_NO_PICTURE:
                holder = new BaseViewHolder(new NoPictureView(parent.getContext()));
                break;
            case TYPE_COMMENT:
                // isReply is captured at this point, so changing the field later leaves already
                // built comment views with the old value.
                holder = new BaseViewHolder(new CommentItemView(parent.getContext(), isReply));
                break;
            case TYPE_END:
                EndView endView = new EndView(parent.getContext());
                // Only the end row gets explicit layout params here: full width and its own
                // height.
                endView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new BaseViewHolder(endView);
                break;
            case TYPE_NO_COMMENT:
                holder = new BaseViewHolder(new NoCommentView(parent.getContext()));
                break;
            default:
                holder = new BaseViewHolder(new NewsDetailInfoView(parent.getContext()));
        }
        // The inherited list grows with every created holder, and nothing in this class removes
        // from it.
        viewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Skips a position at or past the list's end, for example position 5 of a five-item list
        // after the list shrank without a notify; the holder then keeps its previous content.
        if (position < items.size()) {
            holder.bind(items.get(position));
        }
    }
}
