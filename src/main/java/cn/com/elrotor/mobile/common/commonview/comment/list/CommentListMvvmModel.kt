/*
 * Loads one page of comments of several kinds and turns each response into a flat list of view
 * models for a list screen. The constructor picks the kind through what. loadData then switches on
 * that kind to a CommentApi call whose observer reports back into this same model. onSuccess
 * branches on the response class to flatten hot and latest comments with optional title rows,
 * replies, personal or user comments, or converted XiangWen entries, and hands the list to
 * notifyResultToListeners. The model must be built with the fields its kind reads, such as type
 * for kind 6 and uid for kind 7.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentBean
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentViewModel
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.UserCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class CommentListMvvmModel : MvvmBaseModel<BaseBean, List<BaseViewModel>> {

    companion object {

        /**
         * Joined with what and id to form the cache key, so what 5 with id "88" gives
         * "new_comment_list_key_588", and a null id is appended as the text null.
         */
        const val CACHE_KEY_PREFIX = "new_comment_list_key_"
    }

    /**
     *  0、1、2 评论列表
     *  3、4 我的评论
     *  5 评论回复列表
     *  6 乡问评论列表
     *  7 用户评论列表
     */
    private var listType = 0
    /**
     * Target id for kinds 0, 1, 2, 5 and 6; it is sent as an empty string when null.
     */
    private var commentId: String? = null
    /**
     * Read only by kind 6, where it must not be null.
     */
    private var type: String? = null
    /**
     * When true, the first title row added for a paged CommentBean response gets true as its
     * second TitleLabelViewModel argument.
     */
    private var needTopLine = false

    /**
     * Set only by the third constructor and read only by kind 7, so other constructors make kind 7
     * request with an empty uid.
     */
    private var uid: String? = null

    constructor(
        iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        isPaging: Boolean,
        what: Int,
        id: String?,
        needTopLine: Boolean,
        apkPredefinedData: String?,
        vararg initPageNumber: Int
    ) : super(
        isPaging,
        CACHE_KEY_PREFIX + what + id,
        apkPredefinedData,
        false,
        iBaseModelListener
    ) {
        commentId = id
        listType = what
        this.needTopLine = needTopLine
    }

    constructor(
        iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        isPaging: Boolean,
        what: Int,
        id: String,
        type: String?,
        needTopLine: Boolean,
        apkPredefinedData: String?,
        vararg initPageNumber: Int
    ) : super(
        isPaging,
        CACHE_KEY_PREFIX + what + id,
        apkPredefinedData,
        false,
        iBaseModelListener
    ) {
        commentId = id
        listType = what
        this.type = type
        this.needTopLine = needTopLine
    }

    constructor(
        iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        isPaging: Boolean,
        what: Int,
        id: String,
        uid: String,
        type: String?,
        needTopLine: Boolean,
        apkPredefinedData: String?,
        vararg initPageNumber: Int
    ) : super(
        isPaging,
        CACHE_KEY_PREFIX + what + id,
        apkPredefinedData,
        false,
        iBaseModelListener
    ) {
        commentId = id
        listType = what
        this.type = type
        this.needTopLine = needTopLine
        this.uid = uid
    }

    /**
     * Each branch passes the current page and a BaseObserver wrapping this model, so the reply
     * arrives in onSuccess or onError below. The cast only fixes the generic bean type the
     * observer expects. A listType outside 0 to 7 starts no request.
     */
    override suspend fun loadData() {
        when (listType) {
            0, 1 -> {
                CommentApi.getCommentList(
                    commentId ?: "",
                    page,
                    BaseObserver(this, this as MvvmNetworkObserver<CommentBean>)
                )
            }
            2 -> {
                CommentApi.getLimitedComments(
                    commentId ?: "",
                    page,
                    BaseObserver(this, this as MvvmNetworkObserver<CommentBean>)
                )
            }
            3 -> {
                CommentApi.getMyComments(
                    page,
                    BaseObserver(this, this as MvvmNetworkObserver<MyCommentBean>)
                )
            }
            4 -> {
                CommentApi.getMyCommentList(
                    page,
                    BaseObserver(this, this as MvvmNetworkObserver<MyCommentBean>)
                )
            }
            // 评论回复列表
            5 -> {
                CommentApi.getReplies(
                    commentId ?: "",
                    page,
                    BaseObserver(this, this as MvvmNetworkObserver<ReplyBean>)
                )
            }
            // 乡问评论列表
            6 -> {
                // type!! throws NullPointerException when the model was built without a type.
                CommentApi.getXiangWenComments(
                    commentId ?: "",
                    page,
                    type!!,
                    BaseObserver(this, this as MvvmNetworkObserver<XiangWenCommentBean>)
                )
            }
            // 用户评论列表
            7 -> {
                CommentApi.getUserComments(
                    uid ?: "",
                    page,
                    BaseObserver(this, this as MvvmNetworkObserver<UserCommentBean>)
                )
            }
        }
    }

    /**
     * Only the message of the failure is forwarded to the base model.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onSuccess(data: BaseBean, isFromCache: Boolean) {
        if (Tools.isNetworkConnected(BaseApplication.INSTANCE) && isFromCache) {
            // 如果有网立刻返回，不再处理缓存
            return
        }
        // Rows are collected in display order and handed over once at the end; every early return
        // below skips notifying.
        val items: MutableList<BaseViewModel> = mutableListOf()
        when (data) {
            is CommentBean -> {
                // data.data is written back to JSON and read again as CommentDataBean to obtain a
                // typed object.
                data.dataBean = GsonUtils.fromLocalJson<CommentBean.CommentDataBean>(
                    GsonUtils.toJson(
                        data.data
                    ), CommentBean.CommentDataBean::class.java
                )
                // When parsing gives nothing, an empty bean is set and an empty list is sent.
                if (data.dataBean == null) {
                    data.dataBean = CommentBean.CommentDataBean()
                } else {
                    // With needTopLine true, the first title (hot, or latest when hot is empty)
                    // gets true as its second argument and a later title gets false. With
                    // needTopLine false, both titles get false.
                    var hasSublimeScore = !needTopLine
                    // A title is inserted only when paging and only before the first entry, so an
                    // empty hot list adds no hot title.
                    data.dataBean.hot.forEachIndexed { index, entity ->
                        if (isPaging() && index == 0) {
                            items.add(
                                TitleLabelViewModel(
                                    if (listType == 1) "热门互动" else "热门评论",
                                    !hasSublimeScore, true)
                            )
                            hasSublimeScore = true
                        }
                        items.add(entity)
                    }
                    data.dataBean.list.data.forEachIndexed { index, entity ->
                        if (isPaging() && index == 0) {
                            items.add(
                                TitleLabelViewModel(
                                    if (listType == 1) "最新互动" else "最新评论",
                                    !hasSublimeScore, true
                                )
                            )
                        }
                        items.add(entity)
                    }
                }
            }
            is MyCommentBean -> {
                items.addAll(data.data.data)
            }
            // 评论回复列表
            is ReplyBean -> {
                // A refused request (an unknown comment) carries no data: the load fails with the
                // server's message.
                if (data.data == null) {
                    loadFail(data.message, data.errorID)
                    return
                }
                // The original comment leads the list, followed by its replies.
                items.add(data.data.origial)
                items.addAll(data.data.data)
            }
            // 乡问评论列表
            is XiangWenCommentBean -> {
                if (data.data == null) {
                    loadFail(data.message, data.errorID)
                    return
                }
                // A null or empty list leaves items empty, but listeners are still notified.
                if (data.data!!.list != null && data.data!!.list.size > 0) {
                    // Each entry is converted to Comment so it uses the same row type as the other
                    // comment kinds.
                    for (item in data.data!!.list) {
                        items.add(item.toComment())
                    }
                }
            }
            // 用户评论列表
            is UserCommentBean -> {
                items.addAll(data.data.data)
            }

        }
        notifyResultToListeners(data, items, isFromCache)
    }

    /**
     * 将 "yyyy-MM-dd HH:mm:ss" 格式的时间转换为秒级时间戳，解析失败返回 0
     */
    @SuppressLint("SimpleDateFormat")
    fun toUnixSeconds(s: String?): Long {
        // Stays 0 when parsing fails, so a failure looks the same as the epoch itself.
        var seconds = 0L
        try {
            // The text is read in the device's default time zone, so the same string yields
            // different seconds on devices set to different zones.
            val date: Date? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s)
            if (date != null) {
                // Integer division drops the milliseconds: 1700000000999 ms gives 1700000000.
                seconds = date.time / 1000
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return seconds
    }

    /**
     * Copies the fields a comment row shows and turns create_time into seconds through
     * toUnixSeconds. isXW is set to true on every row built here.
     */
    private fun XiangWenCommentViewModel.toComment(): Comment {
        val comment = Comment()
        comment.ID = id
        comment.UserID = user_id
        comment.UserName = user_name
        comment.Content = content
        comment.AddTime = toUnixSeconds(this.create_time)
        comment.avatar = avatar
        comment.isXW = true
        return comment
    }
}
