/*
 * Binds each comment row from a CommentDataBean. The like state comes from a per-device record,
 * and the count shown is adjusted to match it. The reply area is rebuilt on every bind: one
 * tappable line per reply that reports that reply to the listener, then a link to all replies.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The rows of a 目击者 video's comments (or of a comment's replies): the author, text, time and
 * likes, with the reply and like buttons as child clicks. Under a comment its first replies show;
 * a tap on one replies to it (ChildReplyListener), and 查看全部 opens all its replies.
 */
class WitnessCommentAdapter(
    layoutResId: Int,
    data: MutableList<WitnessCommentPackage.CommentDataBean>,
    private val witnessId: String,
    private val childReplyListener: ChildReplyListener
) : BaseQuickAdapter<WitnessCommentPackage.CommentDataBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Reports which reply was tapped, with its author's name, so the host can answer that reply.
     */
    interface ChildReplyListener {
        fun onChildReply(replyId: String, userName: String)
    }

    override fun convert(helper: BaseViewHolder, item: WitnessCommentPackage.CommentDataBean) {
        CommonTools.loadCircleImage(mContext, item.avatar, helper.getView<ImageView>(R.id.iv_head), R.mipmap.ic_user_head, R.mipmap.ic_user_head)
        helper.setText(R.id.tv_username, item.userName)
        helper.setText(R.id.tv_comment_content, item.content)
        // addTime is seconds as text; text that is not a number shows as time 0.
        helper.setText(R.id.tv_time, DateUtil.formatTime(item.addTime.toLongOrNull() ?: 0L))
        // The count shown is the server's upvote plus one when this device has stored a like for
        // the comment id. For example, upvote "12" with a stored like shows formatCount(13), and
        // the flipper shows child 1.
        val zanCount = item.upvote.toIntOrNull() ?: 0
        val liked = SharedPreferencesTools.isCommentZan(mContext, item.id)
        helper.getView<ViewFlipper>(R.id.comment_like_vf).displayedChild = if (liked) 1 else 0
        helper.setText(R.id.lv_Item_likes_count, CommonTools.formatCount(if (liked) zanCount + 1 else zanCount))
        helper.addOnClickListener(R.id.btn_comment)
        helper.addOnClickListener(R.id.btn_zan)
        val replies = helper.getView<LinearLayout>(R.id.ll_replies)
        // Row views are reused, so the replies of the previously bound comment must be cleared
        // before adding this one's.
        replies.removeAllViews()
        item.replies?.forEach { reply ->
            val row = TextView(mContext)
            row.text = "${reply.userName}：${reply.content}"
            row.setOnClickListener { childReplyListener.onChildReply(reply.id, reply.userName) }
            replies.addView(row)
        }
        // The link depends only on replyCount, so it appears even when every reply is already
        // listed above it.
        if (item.replyCount > 0) {
            val all = TextView(mContext)
            all.text = "查看全部${item.replyCount}条回复"
            all.setOnClickListener { WitnessCommentListDialog.showComment(mContext, witnessId, item.id, true) }
            replies.addView(all)
        }
    }
}
