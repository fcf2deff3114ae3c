/*
 * List-row view that renders one Comment, its like state, images, location, digest badge and up to
 * its full list of nested replies, and wires every tap to a page route or to the comment service.
 * setDataToView stores the bound comment in a field that the reply dialog, the emoji submit
 * callback and the like handler later read, so binding must happen before any of those fire. Two
 * modes are chosen at bind time. A plain list opens a reply dialog when the content is tapped. A
 * personal list (isMy or a uid) shows the news title, a delete button for the user's own comments,
 * and opens the reply page instead. Likes are remembered in SharedPreferences by comment ID and
 * drawn through the static updateLikeCount.
 */
package cn.com.elrotor.mobile.common.commonview.comment.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewImpl;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ItemCommentBinding;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.comment.ICommentService;
import cn.com.elrotor.mobile.common.router.umeng.IUmengAutoService;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2;
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback;
import cn.com.elrotor.mobile.common.views.ninegrid.CommentNineGridLayout;
import cn.com.elrotor.mobile.common.views.ninegrid.OnItemPictureClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

/**
 * 评论布局的view
 *
 */
public class CommentItemView extends BaseViewImpl<ItemCommentBinding, Comment> {


    /**
     * A non-empty value selects the personal-list branch in setDataToView, the same as isMy.
     */
    private String uid;//查看某人的评论
    private boolean isWZ;//是否政务
    private String wzId;//政务id
    private boolean showReplyMore;//是否有查看更多按钮
    /**
     * showReplyDialog acts only when this equals 1; any other value makes reply taps do nothing.
     */
    private int replyMode;
    /**
     * Replaced on every bind; callbacks that run later use whichever comment was bound last.
     */
    private Comment comment;
    private boolean isMy;


    /**
     * Looked up once per view instance and shared by like, reply and delete requests.
     */
    private ICommentService commentService = VocServiceLoader.loadService(ICommentService.class);

    /**
     * Defaults to reply mode 1.
     */
    public CommentItemView(Context context) {
        this(context, 1);
    }

    /**
     * Non-government list, with the "see more replies" area enabled and not a personal list.
     */
    public CommentItemView(Context context, int replyMode) {
        this(context, false, true, replyMode, false);
    }

    /**
     * wzId is assigned after delegation because the delegated constructor has no such parameter.
     */
    public CommentItemView(Context context, boolean isWZ, String wzId, int replyMode, boolean isMy) {
        this(context, isWZ, true, replyMode, isMy);
        this.wzId = wzId;
    }

    public CommentItemView(Context context, boolean isWZ, String wzId, int replyMode, boolean isMy, String uid) {
        this(context, isWZ, true, replyMode, isMy);
        this.wzId = wzId;
        this.uid = uid;
    }

    /**
     * All other constructors end here. The loading popup is created once and reused for every
     * reply submission from this view.
     */
    public CommentItemView(Context context, boolean isWZ, boolean showReplyMore, int replyMode, boolean isMy) {
        super(context);
        this.isWZ = isWZ;
        this.showReplyMore = showReplyMore;
        this.replyMode = replyMode;
        this.isMy = isMy;
        loadingDialog = CommonDialog.Companion.createLoadingView(getContext(), getContext().getString(R.string.submit), false);

    }

    @Override
    public int setViewLayoutId() {
        return R.layout.item_comment;
    }

    @Override
    public void setDataToView(Comment comment) {
        this.comment = comment;
        // Name, avatar and long-press handlers are set again on each bind, so they replace those
        // of the previous comment.
        dataBinding.userName.setText(comment.UserName);
        dataBinding.commentTime.setText(DateUtil.formatTime(comment.AddTime));
        //对评论内容进行处理 变成表情
        dataBinding.commentContent.setContentText(CommonTools.getSpannableContent(comment.Content), 0);
        //个人主页
        dataBinding.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile page of the comment's author, always with isXW false.
                ARouter.getInstance()
                        .build("/user/activitycommnetfocus")
                        .withString("uid", comment.UserID)
                        .withBoolean("isXW", false)
                        .navigation();
            }
        });


        new ExpandableTextView(getContext()).setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView parent) {
            }

            @Override
            public void onShrink(ExpandableTextView parent) {
            }
        });
        // The long-press menu has two entries: index 0 copies, index 1 opens the report page.
        dataBinding.commentContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonDialog.Companion.showBottomMenuDialog(getContext(), new String[]{"复制", "举报"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            // Copies the raw Content string, not the emoji-rendered spannable
                            // shown on screen.
                            String label = comment.Content;
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(label);
                            MyToast.show("复制成功");
                        } else if (position == 1) {
                            String sid = comment.ID;
                            // The report page is opened in the web container with the app id and
                            // the comment ID as query parameters.
                            String url = "https://h5-cloud.example/app/pages/report/index?appid=" + BaseApplication.sAppId + "&type=4&sid=" + sid;
                            ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation();
                        }
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });

        dataBinding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/user/activitycommnetfocus")
                        .withString("uid", comment.UserID)
                        .withBoolean("isXW", false)
                        .navigation();
            }
        });
        // The whole avatar container is hidden when there is no avatar URL.
        if (!TextUtils.isEmpty(comment.avatar)) {
            CommonTools.loadImage(getContext(), comment.avatar, dataBinding.avatar, R.mipmap.icon_personal, R.mipmap.icon_personal);
            dataBinding.avatarLayout.setVisibility(View.VISIBLE);
        } else {
            dataBinding.avatarLayout.setVisibility(View.GONE);
        }

        // Like state comes from local storage, not from the server data.
        if (SharedPreferencesTools.isCommentZan(getContext(), comment.ID)) {
            dataBinding.commentLikeVf.setDisplayedChild(1);
            // A locally liked comment whose server count is still 0 shows 1, so a liked item never
            // reads 0. For example, upvote 0 shows "1", while upvote 5 shows "5".
            if (comment.upvote == 0) {
                dataBinding.lvItemLikesCount.setText(CommonTools.formatCount(comment.upvote + 1));
            } else {
                dataBinding.lvItemLikesCount.setText(CommonTools.formatCount(comment.upvote));
            }

            dataBinding.lvItemLikesCount.setTextColor(getResources().getColor(R.color.liked_text));
        } else {
            dataBinding.commentLikeVf.setDisplayedChild(0);
            dataBinding.lvItemLikesCount.setText(CommonTools.formatCount(comment.upvote));
            dataBinding.lvItemLikesCount.setTextColor(getResources().getColor(R.color.like_text_item));
        }

        //隐藏头像
        if (comment.isXW) {
            // Runs after the avatar check, so it wins over it; INVISIBLE keeps the avatar's space
            // in the layout.
            dataBinding.avatarLayout.setVisibility(View.INVISIBLE);
        }
        //点赞
        dataBinding.likeLayout.setOnClickListener(v -> likeComment(comment, v));
        //图片评论
        CommentNineGridLayout nineGrid = dataBinding.nineGridLayout;
        // The image grid is shown only when at least one image URL exists.
        if (comment.imgs.size() > 0) {
            nineGrid.setVisibility(VISIBLE);
            bindNineGrid(nineGrid, comment);
        } else {
            nineGrid.setVisibility(GONE);
        }


        //ip属地
        View ad = dataBinding.addressLayout;
        // The address row is hidden rather than left showing text from an earlier bind.
        if (!TextUtils.isEmpty(comment.address)) {
            ad.setVisibility(VISIBLE);
            dataBinding.addressText.setText(comment.address);
        } else {
            ad.setVisibility(GONE);
        }

        //点位
        if (!TextUtils.isEmpty(comment.location)) {
            // An empty location clears the text, so a value from an earlier bind does not remain.
            dataBinding.locationText.setText(comment.location);
        } else {
            dataBinding.locationText.setText("");
        }

        //精华评论
        if (comment.digest == 1) {
            // Only the value 1 shows the badge; any other value hides it.
            dataBinding.digestIcon.setVisibility(View.VISIBLE);
        } else {
            dataBinding.digestIcon.setVisibility(View.GONE);
        }

        //个人中心评论
        if (!isMy && TextUtils.isEmpty(uid)) {
            // Plain-list mode: tapping the content or its container opens the reply dialog
            // addressed to the comment's author, and the news link is hidden.
            dataBinding.commentContentLayout.setOnClickListener(clickListener);
            dataBinding.commentContent.setOnClickListener(clickListener);
            dataBinding.newsLayout.setVisibility(View.GONE);
        } else {

            //删除评论
            if (!BaseApplication.sIsXinhunan && !TextUtils.isEmpty(comment.UserID)
                    && !TextUtils.isEmpty(SharedPreferencesTools.getUserInfo("uid"))
                    && comment.UserID.equals(SharedPreferencesTools.getUserInfo("uid"))) {

                dataBinding.deleteVf.setVisibility(VISIBLE);
                // Child 1 of the flipper holds the delete button; child 0 is shown while it is
                // hidden.
                dataBinding.deleteVf.setDisplayedChild(1);
                dataBinding.deleteBtn.setOnClickListener(v -> onDeleteClick(comment, v));
            } else {
                dataBinding.deleteVf.setDisplayedChild(0);
                dataBinding.deleteVf.setVisibility(GONE);
            }
            // In personal mode, a content tap opens the reply page instead of the dialog.
            dataBinding.commentContent.setOnClickListener(v -> onReplyClick(comment, v));
            dataBinding.newsLayout.setVisibility(View.VISIBLE);
            dataBinding.newsTitle.setText(comment.Title);
            dataBinding.newsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Government comments open the government detail page by NewsID; others use
                    // the comment's own router.
                    if (isWZ) {
                        ARouter.getInstance()
                                .build("/zhengwu/detail")
                                .withString("id", comment.NewsID)
                                .navigation();
                    } else {
                        IntentUtil.startActivityByRouter(getContext(), comment.getRouter());
                    }

                }
            });

        }
        // Replies are drawn only when this view allows them and the comment carries at least one.
        if (showReplyMore && comment.reply.size() > 0) {
            dataBinding.replyLayout.setVisibility(VISIBLE);
            //回复的显示是否超过2条
            if (comment.reply_num > 2) {
                dataBinding.replyMoreLayout.setVisibility(VISIBLE);
                dataBinding.replyMoreLayout.setOnClickListener(v -> onReplyMoreClick(comment, v));
                dataBinding.replyMoreText.setText("查看全部" + comment.reply_num + "条回复");
            } else {
                dataBinding.replyMoreLayout.setVisibility(GONE);
            }

            LinearLayout s = dataBinding.replyList;
            // Existing rows are cleared first, so rebinding does not stack duplicate replies.
            s.removeAllViews();
            for (int i = 0; i < comment.reply.size(); i++) {
                // Each entry is inflated and added even when bindReplyItem skips it, which leaves
                // that row empty.
                View item = View.inflate(getContext(), R.layout.item_conment_reply_layout, null);
                bindReplyItem(comment.reply.get(i), item);
                s.addView(item);
            }
        } else {
            dataBinding.replyLayout.setVisibility(GONE);
        }
    }


    /**
     * 绑定我的评论的回复列表
     */
    private void bindReplyItem(final Comment reply, View item) {

        // Replies without a user name are left unfilled.
        if (null == reply || TextUtils.isEmpty(reply.UserName) || null == item) {
            return;
        }
        ExpandableTextView content = (ExpandableTextView) item.findViewById(R.id.reply_content);
        FrameLayout reply_child_ll = (FrameLayout) item.findViewById(R.id.reply_child_ll);
        // Tapping a reply opens the reply dialog with that reply's author in the prompt. The
        // submission still posts against the bound top-level comment.
        reply_child_ll.setOnClickListener(v -> onReplyChildClick(reply, v));

        // The author's name and the content are joined with one space and rendered together, emoji
        // included.
        content.setContentText(
                CommonTools.getSpannableContent(reply.UserName + " " + reply.Content), 0);
    }

    /**
     * 打开评论对话框，完成回复
     *
     * @param userName 回复人的名字
     */
    private void showReplyDialog(String userName) {
        // A null or empty name, as passed by the content click listener, falls back to the bound
        // comment's author.
        String s = comment.UserName;
        if (TextUtils.isEmpty(userName)) {
            userName = s;
        }

        if (1 == replyMode) {
            if (!isWZ) {

                // When not logged in, a toast is shown and the login page opens instead of the
                // dialog.
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录");
                    ARouter.getInstance().build("/user/login").navigation();

                } else {
                    String c = "回复 " + userName + "：";
                    // The dialog opens only from an Activity context; otherwise nothing happens.
                    if (getContext() instanceof Activity) {
                        CommentDialogV2.Companion.show(getContext(), emojiCallback, c);
                    }
                }
            } else {
                // For government comments the reply goes to a separate publish page keyed by wzId,
                // and userName is not used.
                ARouter.getInstance()
                        .build("/zhengwu/comment_publish")
                        .withString("wz_id", wzId)
                        .navigation();
            }
        }

    }

    /**
     * Shared by the content tap and the "see all replies" tap; both open the same reply page for
     * this comment.
     */
    private void openReplyPage(Comment data) {
        ARouter.getInstance()
                .build("/comment/reply")
                .withString("reply_id", data.ID)
                .withString("news_id", data.NewsID)
                .withString("isAtlas", "-1")
                .withInt("zt", data.type)
                .navigation();
    }

    /**
     * 已赞状态
     *
     * @param zans
     * @param p
     */
    public static void updateLikeCount(String zans, View p) {
        // Does nothing for empty text or a null view. p must contain the like count text and the
        // like flipper, as likeLayout does.
        if (!TextUtils.isEmpty(zans)) {
            if (null != p) {
                TextView textView = p.findViewById(R.id.lv_Item_likes_count);
                textView.setTextColor(BaseApplication.INSTANCE.getResources().getColor(R.color.liked_text));
                textView.setText(zans);
                // Child 1 of the flipper is the liked icon, the same index setDataToView uses for
                // liked comments.
                ViewFlipper vf = p.findViewById(R.id.comment_like_vf);
                vf.setDisplayedChild(1);
            }
        }
    }

    /**
     * Static so it can bind a grid without an item view instance.
     */
    public static void bindNineGrid(CommentNineGridLayout mNineGridLayout, Comment item) {
        mNineGridLayout.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int itemPostion, int index, String url, List<String> urlList, ImageView imageView) {
                // Opens the gallery at the tapped index with the full URL list and an empty title.
                ARouter.getInstance()
                        .build("/xhnnews/gallery")
                        .withInt("point", index)
                        .withCharSequenceArray("imgs", urlList.toArray(new String[urlList.size()]))
                        .withString("title", "")
                        .withInt("from", 1)
                        .navigation();
            }
        });
        mNineGridLayout.setIsShowAll(false); //是否全部显示图片
        mNineGridLayout.setSpacing(5F); //动态设置图片之间的间隔
        mNineGridLayout.setUrlList(item.imgs);
    }

    /**
     * 点赞
     */
    private void likeComment(Comment data, View v) {
        // The click animation plays on every tap, even when the comment is already liked.
        CommonTools.animateClick(v);
        // A request is sent only while the local liked flag is unset. The flag is written in
        // AddZanCallBack.onSuccess, so taps before a success returns each send a request.
        if (!SharedPreferencesTools.isCommentZan(getContext(), data.ID)) {
            if (!isWZ) {
                commentService.likeComment(data.NewsID, data.ID, new AddZanCallBack(getContext(), data, dataBinding.likeLayout));
            } else {
                commentService.likeZhengwuComment(data.NewsID, data.ID, new AddZanCallBack(getContext(), data, dataBinding.likeLayout));
            }
            // The analytics event is sent only when a like request was made, and is skipped if the
            // service is unavailable.
            IUmengAutoService service = VocServiceLoader.loadService(IUmengAutoService.class);
            if (service != null) {
                service.onEvent("news_comment_like", service.buildParams(new Pair<>("news_id", data.NewsID), new Pair<>("comment_id", data.ID)));
            }
        }
    }

    //删除个人评论
    private void onDeleteClick(Comment data, View v) {
        // Goes through a confirmation dialog; the delete request runs only if the user confirms.
        confirmDelete(data.ID);
    }

    private void onReplyClick(Comment data, View v) {
        openReplyPage(data);
    }

    private void onReplyMoreClick(Comment data, View v) {
        openReplyPage(data);
    }

    private void onReplyChildClick(Comment data, View v) {
        //回复评论
        showReplyDialog(data.UserName);
    }

    /**
     * 为点赞的回调
     */
    public static class AddZanCallBack implements BaseCallbackInterface<BaseBean> {

        private Comment comment;
        private View zanView;
        private Context context;

        /**
         * map is the comment whose count and liked flag are updated on success.
         */
        public AddZanCallBack(Context context, Comment map, View view) {
            this.comment = map;
            this.zanView = view;
            this.context = context;
        }

        @Override
        public void onSuccess(BaseBean baseBean) {
            // Raises the in-memory count, records the like, then redraws. For example, upvote 3
            // becomes 4 and the label reads "4", unformatted, until the next bind applies
            // formatCount.
            comment.upvote++;
            SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, comment.ID);
            CommentItemView.updateLikeCount("" + comment.upvote, zanView);

        }

        @Override
        public void onFailure(BaseBean baseBean) {

        }

        @Override
        public void onFinish() {

        }
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passing null makes showReplyDialog address the bound comment's author.
            showReplyDialog(null);
        }
    };


    private IEmojiCommentCallback emojiCallback = new IEmojiCommentCallback() {
        @Override
        public void onSubmit(final String c, String gif) {
            // Nothing is sent, and no loading popup is shown, when the content check fails.
            if (commentService.checkCommentContent(c)) {
                loadingDialog.show();
                // The reply targets the bound comment's NewsID and ID, whichever row's dialog was
                // opened.
                commentService.replyComment(comment.NewsID, comment.ID, c, gif, "0", new BaseCallbackInterface<BaseBean>() {

                    @Override
                    public void onFailure(BaseBean baseBean) {
                        // A null bean on failure shows nothing; otherwise the error code is
                        // handled and the server message is shown.
                        if (baseBean != null) {
                            commentService.handleErrorCode(getContext(), baseBean.errorID);
                            MyToast.show(getContext(), baseBean.message);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {

                        if (null != baseBean && !TextUtils.isEmpty(baseBean.message)) {
                            // The publish event fires only when statecode is 1 and the message is
                            // non-empty. A success with an empty message neither posts the event
                            // nor shows a toast.
                            if (baseBean.statecode == 1) {
                                RxBus.getInstance().post(new PublishEvent(true));
                            }
                            MyToast.show(baseBean.message);
                        }


                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the loading popup is always closed.
                        loadingDialog.dismiss();
                    }

                });
            }
        }

        @Override
        public void dismiss() {

        }
    };
    /**
     * Assigned in the constructor, after field initializers run, so it is set before any submit
     * callback can use it.
     */
    private LoadingPopupView loadingDialog;

    private void confirmDelete(String id) {

        CommonDialog.Companion.showConfirmDialog(getContext(), "是否删除该评论", "取消", "删除", () -> deleteComment(id));
    }

    private void deleteComment(String commentid) {

        // Government comments use their own delete endpoint; both paths show the server message on
        // failure.
        if (!isWZ) {
            commentService.deleteComment(commentid, new BaseCallbackInterface<BaseBean>() {
                @Override
                public void onFailure(BaseBean baseBean) {
                    MyToast.show(getContext(), baseBean.message);
                }

                @Override
                public void onSuccess(BaseBean baseBean) {

                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            commentService.deleteZhengwuComment(commentid, new BaseCallbackInterface<BaseBean>() {
                @Override
                public void onFailure(BaseBean baseBean) {
                    MyToast.show(getContext(), baseBean.message);
                }

                @Override
                public void onSuccess(BaseBean baseBean) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
