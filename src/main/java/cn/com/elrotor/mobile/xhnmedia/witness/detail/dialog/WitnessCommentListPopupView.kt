/*
 * Shows a bottom-sheet list of comments for one witness item or, in reply mode, the replies under
 * a single comment with that comment pinned above the list. onCreate wires the views and requests
 * page 1. loadPage sends the request to the model, and one of two page callbacks fills or extends
 * the adapter and drives the loading, empty and error tips. Posting, replying and liking all
 * require login; a successful post reloads page 1 and broadcasts a WitnessAddCommentEvent. The
 * page counter and replyId are shared mutable state that the load-more path and the reply editor
 * both read and change.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailModel
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.WitnessCommentAdapter
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class WitnessCommentListPopupView : BottomPopupView {
    /**
     * Created in initTips; both page callbacks use it, so initTips must run before any loadPage
     * call.
     */
    private lateinit var tipsHelper: DefaultTipsHelper
    private lateinit var model: WitnessDetailModel
    private lateinit var adapter: WitnessCommentAdapter
    /**
     * Holds the pinned original comment from the reply response, or null until a reply page with
     * it has loaded; the pin's button handlers dereference it with !!.
     */
    private var commentData: WitnessCommentPackage.CommentDataBean? = null
    /**
     * The page most recently requested. It is incremented before a load-more request and rolled
     * back on failure.
     */
    private var page = 1
    private var witnessId = ""
    /**
     * Identifies the comment whose replies are listed; it stays empty in list mode.
     */
    private var commentId = ""
    /**
     * Reply target that addReplyCallBack sends with the text, read at send time, so it holds
     * whatever was set last before the editor opened.
     */
    private var replyId = ""
    /**
     * Handles comment-list pages; its logic matches replyCallBack except for how the list is
     * extracted.
     */
    private val commentCallBack = object : BaseCallbackInterface<WitnessCommentPackage> {
        override fun onFailure(cacheAndError: WitnessCommentPackage) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
            // The full-screen error is shown only when nothing is listed yet; otherwise the
            // existing rows stay visible.
            tipsHelper.showError(adapter.data.size <= 0, cacheAndError.message)
            // Rolls back a failed load-more: if page 2 fails, page returns to 1, so the next
            // scroll requests page 2 again.
            if (page > 1) {
                page--
                adapter.loadMoreFail()
            }
        }

        // Assumes a successful response carries data and data.list; either being null throws.
        override fun onSuccess(value: WitnessCommentPackage) {
            val data = value.data!!
            val list = data.list!!
            val data1 = list.data
            // A page of fewer than 10 items is taken as the last one. For example, 7 items on page
            // 2 are appended, "no more" is toasted and load-more is switched off.
            if (data1.size > 0) {
                if (page <= 1) {
                    adapter.setNewData(data1)
                    if (data1.size < 10) {
                        adapter.setEnableLoadMore(false)
                    }
                } else {
                    adapter.addData(data1)
                    if (data1.size < 10) {
                        MyToast.show(context, "没有更多了！")
                        adapter.setEnableLoadMore(false)
                    }
                }
            } else {
                // An empty page shows the empty tip only when the adapter is empty; otherwise it
                // only toasts and turns off load-more.
                if (adapter.data.size <= 0) {
                    tipsHelper.showEmpty(R.mipmap.tips_no_comment)
                } else if (page <= 1) {
                    MyToast.show(context, "没有数据！")
                } else {
                    MyToast.show(context, "没有更多了！")
                }
                adapter.setEnableLoadMore(false)
            }
        }

        // Runs after either outcome: the load-more spinner is cleared only if one is active, and
        // the loading tip is always hidden.
        override fun onFinish() {
            if (adapter.isLoading) {
                adapter.loadMoreComplete()
            }
            tipsHelper.hideLoading()
        }
    }

    /**
     * Handles reply pages the same way as commentCallBack, and also refreshes the pinned original
     * comment.
     */
    private val replyCallBack = object : BaseCallbackInterface<WitnessReplyPackage> {
        override fun onFailure(cacheAndError: WitnessReplyPackage) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
            tipsHelper.showError(adapter.data.size <= 0, cacheAndError.message)
            if (page > 1) {
                page--
                adapter.loadMoreFail()
            }
        }

        override fun onSuccess(value: WitnessReplyPackage) {
            val data = value.data!!
            val data1 = data.data
            // The original is rebound on every successful reply page, including later pages.
            commentData = data.origial
            if (commentData != null) {
                bindOriginalView()
            }
            if (data1.size > 0) {
                if (page <= 1) {
                    adapter.setNewData(data1)
                    if (data1.size < 10) {
                        adapter.setEnableLoadMore(false)
                    }
                } else {
                    adapter.addData(data1)
                    if (data1.size < 10) {
                        MyToast.show(context, "没有更多了！")
                        adapter.setEnableLoadMore(false)
                    }
                }
            } else {
                if (adapter.data.size <= 0) {
                    tipsHelper.showEmpty(R.mipmap.tips_no_comment)
                } else if (page <= 1) {
                    MyToast.show(context, "没有数据！")
                } else {
                    MyToast.show(context, "没有更多了！")
                }
                adapter.setEnableLoadMore(false)
            }
        }

        override fun onFinish() {
            if (adapter.isLoading) {
                adapter.loadMoreComplete()
            }
            tipsHelper.hideLoading()
        }
    }
    /**
     * Chooses between the replies and comments endpoints in loadPage and changes how
     * showCommentEditor targets replies.
     */
    private var isReplyList = false

    /**
     * List mode: commentId stays empty and the popup lists the witness item's comments.
     */
    @SuppressLint("ViewConstructor")
    constructor(context: Context, witnessId: String) : super(context) {
        this.witnessId = witnessId
    }

    /**
     * Reply mode when isReplyList is true: lists the replies of commentId, while witnessId is
     * still sent with posts and likes.
     */
    @SuppressLint("ViewConstructor")
    constructor(
        context: Context,
        witnessId: String,
        commentId: String,
        isReplyList: Boolean,
    ) : super(context) {
        this.witnessId = witnessId
        this.commentId = commentId
        this.isReplyList = isReplyList
    }

    /**
     * Dispatches to the replies or comments endpoint; the caller must set the page field to match,
     * because the callbacks read the field, not this argument.
     */
    private fun loadPage(page: Int, showLoading: Boolean) {
        tipsHelper.showLoading(showLoading)
        if (isReplyList) {
            model.loadReplies(commentId, page, replyCallBack)
        } else {
            model.loadComments(witnessId, page, commentCallBack)
        }
    }

    private fun initTips() {
        model = WitnessDetailModel()
        // The retry action reloads page 1 without the loading tip; tapping the empty tip opens a
        // new-comment editor.
        tipsHelper = DefaultTipsHelper(context, findViewById<RecyclerView>(R.id.mRecyclerView), { refreshData() }) { onTipsEmptyClick() }.apply {
            this.setPaddingTop(context.resources.getDimensionPixelOffset(R.dimen.x20))
        }
        // The pinned original comment area is revealed only in reply mode.
        if (isReplyList) {
            findViewById<View>(R.id.original_view)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Resets paging so the callbacks treat the response as a first page and replace the list.
     */
    private fun refreshData() {
        page = 1
        loadPage(1, false)
    }

    /**
     * Passes an empty name so the editor opens for a new top-level comment, or in reply mode a
     * reply to the original.
     */
    private fun onTipsEmptyClick() {
        showCommentEditor("")
    }

    /**
     * Fills the pinned header from commentData; the caller must ensure commentData is non-null.
     */
    private fun bindOriginalView() {
        val comment = commentData!!
        val originalView = findViewById<View>(R.id.original_view)!!
        val ivHead = originalView.findViewById<ImageView>(R.id.iv_head)!!
        CommonTools.loadCircleImage(
            context,
            comment.avatar,
            ivHead,
            R.mipmap.ic_user_head,
            R.mipmap.ic_user_head
        )

        val tvUsername = originalView.findViewById<TextView>(R.id.tv_username)!!
        tvUsername.text = comment.userName
        val icComment = originalView.findViewById<TextView>(R.id.tv_comment_content)!!
        icComment.text = comment.content
        val tvTime = originalView.findViewById<TextView>(R.id.tv_time)!!
        // addTime and upvote must be decimal integer strings, since toLong and toInt throw
        // otherwise.
        tvTime.text = DateUtil.formatTime(comment.addTime.toLong())
        val tvZan = originalView.findViewById<TextView>(R.id.lv_Item_likes_count)!!
        tvZan.text = comment.upvote
        //评论回复按钮
        originalView.findViewById<View>(R.id.btn_comment)!!.setOnClickListener { view: View ->
            onCommentButtonClick(
                view
            )
        }
        //评论点赞按钮
        originalView.findViewById<View>(R.id.btn_zan)!!.setOnClickListener { view: View ->
            onZanButtonClick(
                view
            )
        }
        // A like stored locally adds one to the server count. If upvote is "12" and the comment is
        // marked liked, "13" is formatted and the liked icon is shown.
        val zanCount = comment.upvote.toInt()
        if (SharedPreferencesTools.isCommentZan(context, comment.id)) {
            originalView.findViewById<ViewFlipper>(R.id.comment_like_vf)!!.displayedChild = 1
            originalView.findViewById<TextView>(R.id.lv_Item_likes_count)!!.text =
                CommonTools.formatCount(zanCount + 1)
        } else {
            originalView.findViewById<ViewFlipper>(R.id.comment_like_vf)!!.displayedChild = 0
            originalView.findViewById<TextView>(R.id.lv_Item_likes_count)!!.text =
                CommonTools.formatCount(zanCount)
        }
    }

    /**
     * The view argument is unused; the editor hint names the original commenter.
     */
    private fun onCommentButtonClick(view: View) {
        val comment = commentData!!
        showCommentEditor(comment.userName)
    }

    /**
     * Passes the tapped button as the view AddZanCallBack updates; that button must contain the
     * like counter and flipper.
     */
    private fun onZanButtonClick(view: View) {
        val comment = commentData!!
        model.likeComment(witnessId, comment.id, AddZanCallBack(comment, view))
    }

    /**
     * The adapter's child-reply listener sets replyId to the tapped reply and opens the editor
     * addressed to its author.
     */
    private fun initAdapter() {
        //初始化子评论回复适配器
        adapter = WitnessCommentAdapter(
            R.layout.item_witness_comment,
            mutableListOf(),
            witnessId,
            object : WitnessCommentAdapter.ChildReplyListener {
                override fun onChildReply(replyId: String, userName: String) {
                    this@WitnessCommentListPopupView.replyId = replyId
                    showCommentEditor(userName)
                }
            }
        )
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)!!
        // Nested scrolling is switched off for the list inside the popup.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Load-more is attached to this RecyclerView, and each trigger calls loadNextPage.
        adapter.setOnLoadMoreListener({ loadNextPage() }, recyclerView)
        adapter.setOnItemChildClickListener { quickAdapter, itemView, position -> onChildItemClick(quickAdapter, itemView, position) }
        recyclerView.adapter = adapter
    }

    /**
     * Advances the page before loading; the failure callbacks undo this increment.
     */
    private fun loadNextPage() {
        page++
        loadPage(page, false)
    }

    /**
     * Rows are assumed to hold CommentDataBean items. Both buttons set replyId to the row's
     * comment id.
     */
    private fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val bean = adapter.data[position] as WitnessCommentPackage.CommentDataBean
        val viewId = view?.id
        if (viewId == R.id.btn_comment) {
            replyId = bean.id
            showCommentEditor(bean.userName)
        } else if (viewId == R.id.btn_zan) {
            replyId = bean.id
            // If the row's view cannot be found, no like request is sent.
            this.adapter.getViewByPosition(position, R.id.btn_zan)?.let {
                model.likeComment(
                    witnessId,
                    bean.id,
                    AddZanCallBack(bean, it) //评论点赞成功后更新点赞数量
                )
            }
        }
    }

    /**
     * The bottom bar opens the editor with no name, for a top-level comment.
     */
    private fun bindBottomBar() {
        findViewById<LinearLayout>(R.id.btn_pinglun)!!.setOnClickListener { view ->
            onBottomCommentClick(
                view
            )
        }
    }

    private fun onBottomCommentClick(view: View) {
        showCommentEditor("")
    }

    /**
     * Only runs for a logged-in user. Outside reply mode, a non-empty name opens a reply to the
     * current replyId; an empty one opens a new top-level comment.
     */
    private fun showCommentEditor(content: String) {
        if (checkLogin()) {
            // In reply mode the reply always targets the original comment. Any replyId set by a
            // child row click or the adapter listener is replaced here. Before a reply page has
            // loaded, commentId stands in for the original comment.
            if (isReplyList) {
                val comment = commentData
                replyId = comment?.id ?: commentId
                WitnessCommentEditDialog.showWithHint(
                    context,
                    addReplyCallBack,
                    if (content.isNotEmpty()) "回复 ${content}：" else "回复 ${comment?.userName ?: ""}：",
                )
            } else {
                // The hint "回复 name：" marks the editor as a reply; show3 is used for plain
                // comments.
                if (content.isNotEmpty())
                    WitnessCommentEditDialog.showWithHint(
                        context,
                        addReplyCallBack,
                        "回复 $content：",
                    )
                else
                    WitnessCommentEditDialog.show3(context, addCommentCallBack)
            }
        }
    }

    //回复见证主评论回调
    private val addCommentCallBack = object : ICommentCallback {
        // Posts a top-level comment to the witness item.
        override fun sendComment(content: String) {
            model.addComment(witnessId, content, object : BaseCallbackInterface<BaseBean> {
                override fun onFailure(cacheAndError: BaseBean) {
                    Toast.makeText(context, cacheAndError.message, Toast.LENGTH_SHORT).show()
                }

                // After success, page 1 is reloaded with the loading tip shown, and an event
                // carrying witnessId is posted on RxBus.
                override fun onSuccess(value: BaseBean) {
                    page = 1
                    loadPage(page, true)
                    Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
                    RxBus.getInstance().post(WitnessAddCommentEvent(witnessId))
                }

                override fun onFinish() {

                }

            })
        }

        override fun dismiss() {

        }
    }

    //回复评论回复回调
    private val addReplyCallBack = object : ICommentCallback {
        // Posts a reply to whichever replyId is current when the user sends.
        override fun sendComment(content: String) {
            // Success handling mirrors addCommentCallBack: reload from page 1 and broadcast the
            // event.
            model.addReply(witnessId, replyId, content, object : BaseCallbackInterface<BaseBean> {
                override fun onFailure(cacheAndError: BaseBean) {
                    Toast.makeText(context, cacheAndError.message, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(value: BaseBean) {
                    page = 1
                    loadPage(page, true)
                    Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
                    RxBus.getInstance().post(WitnessAddCommentEvent(witnessId))
                }

                override fun onFinish() {

                }

            })
        }

        override fun dismiss() {

        }
    }

    /**
     * When not logged in, toasts, routes to "/user/login" and returns false so no editor opens.
     */
    private fun checkLogin(): Boolean {
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show("您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation()
            return false
        }
        return true
    }

    /**
     * Nested and not inner, so it holds only the comment and the view, and uses
     * BaseApplication.INSTANCE as its context.
     */
    private class AddZanCallBack(
        private val comment: WitnessCommentPackage.CommentDataBean,
        private val targetView: View
    ) : BaseCallbackInterface<BaseBean> {
        override fun onFailure(cacheAndError: BaseBean) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
        }

        /**
         * Records the like locally, so bindOriginalView later shows upvote+1, and displays
         * upvote+1 immediately. The bean's upvote field itself stays unchanged.
         */
        override fun onSuccess(value: BaseBean) {
            SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, comment.id)
            showZanCount(
                (comment.upvote.toInt() + 1).toString(),
                targetView
            )
        }

        override fun onFinish() {

        }

        /**
         * Does nothing for an empty count or a null view; otherwise it colors the count and
         * switches the flipper to its liked child.
         */
        private fun showZanCount(zans: String, view: View?) {
            if (!TextUtils.isEmpty(zans) && view != null) {
                val tvZan = view.findViewById<TextView>(R.id.lv_Item_likes_count)!!
                tvZan.text = zans
                tvZan.setTextColor(Color.parseColor("#F6261E"))
                view.findViewById<ViewFlipper>(R.id.comment_like_vf)!!.displayedChild = 1
            }
        }
    }

    /**
     * Order matters: initTips creates the model and tipsHelper, and initAdapter creates the
     * adapter; the first load needs all of them.
     */
    override fun onCreate() {
        bindBottomBar()
        initTips()
        initAdapter()
        loadPage(page, true)
    }

    /**
     * The layout must contain mRecyclerView, original_view and btn_pinglun, because those lookups
     * use !!.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_witness_list_layout
    }

}
