/*
 * Bottom popup that lists comments on one news item and lets the user post a new one. onCreate
 * wires the close and comment buttons, builds a loading view and a CommentDialog, then puts a
 * CommentFragment into fl_comment_dialog. The comment button opens the CommentDialog. Its
 * sendComment callback checks the text, shows the loading view, calls CommentModel.addComment with
 * addCommentCallBack and logs an analytics event. On success a PublishEvent(true) goes out on
 * RxBus; on failure the error is handled and shown. onFinish closes both the input dialog and the
 * loading view.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.router.umeng.IUmengAutoService
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.common.views.CommentDialog
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView

@SuppressLint("ViewConstructor")
class CommentListPopupView(context: Context, var newsId: String) :
    BottomPopupView(context),
    View.OnClickListener {

    //评论类型
    private val commentType = "0"

    /**
     * Set only in initViews, so calling onClick, onDestroy or dismissCommentDialog before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var loadingView: LoadingPopupView
    private lateinit var commentDialog: CommentDialog
    private val commentModel: CommentModel = CommentModel()




    override fun onCreate() {
        initViews()
        showCommentFragment()
    }

    private fun initViews() {
        // The !! means the layout must contain btn_close and btn_pinglun.
        findViewById<ImageView>(R.id.btn_close)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.btn_pinglun)!!.setOnClickListener(this)
        loadingView = CommonDialog.createLoadingView(context, context.getString(R.string.submit), true)
        // commentDialogCallBack is declared below, but onCreate runs after construction, so it is
        // already set by then.
        commentDialog = CommentDialog.newInstance(commentDialogCallBack)
    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment_list_layout
    }

    private fun showCommentFragment() {
        val commentFragment = CommentFragment()
        val bundle = Bundle()
        // The same commentType "0" goes here as the integer 0 and to addComment as a string.
        bundle.putInt("zt", commentType.toInt())
        bundle.putString("news_id", newsId)
        if(context != null){
            commentFragment.arguments = bundle
            // Only a FragmentActivity host gets the list; any other context leaves the frame
            // empty.
            if (context is FragmentActivity) {
                val fragmentManager: FragmentManager = (context as FragmentActivity).getSupportFragmentManager()
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                // replace swaps out any fragment already in the container rather than stacking a
                // second list.
                fragmentTransaction.replace(R.id.fl_comment_dialog, commentFragment)
                fragmentTransaction.commit()
            }
        }
    }

    private fun showCommentDialog() {
        // The host must be an AppCompatActivity or this cast throws.
        commentDialog.show(
            (context as AppCompatActivity).fragmentManager,
            "commentDialog"
        )
    }

    fun dismissCommentDialog() {
        commentDialog.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_pinglun -> {
                showCommentDialog()
            }
            R.id.btn_close -> {
                dismiss()

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the input dialog so it does not outlive the popup.
        dismissCommentDialog()
    }

    private val commentDialogCallBack = object : ICommentCallback {
        override fun sendComment(content: String) {
            // 检测评论内容
            if (CommentModel.checkContent(content)) {
                loadingView.show()
                commentModel.addComment(
                    newsId,
                    content,
                    commentType,
                    addCommentCallBack
                )
                // 友盟自定义事件
                VocServiceLoader.loadService(IUmengAutoService::class.java)?.let { service ->
                    service.onEvent(
                        "news_comment_publish",
                        service.buildParams(Pair("news_id", newsId))
                    )
                }
            }
        }

        // Empty: closing the input dialog triggers nothing here.
        override fun dismiss() {

        }
    }
    private var addCommentCallBack = object : BaseCallbackInterface<BaseBean> {
        override fun onFailure(cacheAndError: BaseBean) {
            handleCommentError(cacheAndError)
        }

        override fun onSuccess(value: BaseBean) {
            // Tells RxBus subscribers a comment was published, then toasts the server message.
            RxBus.getInstance().post(PublishEvent(true))
            var toast = Toast.makeText(context, value.message, Toast.LENGTH_SHORT)
            toast.show()
        }

        override fun onFinish() {
            // Closing both views here means the success and failure handlers need not do it.
            dismissCommentDialog()
            loadingView.dismiss()
        }
    }

    // 评论错误反馈
    fun handleCommentError(commentApi: BaseBean) {
        // The error ID goes to the shared handler first, then the message is shown.
        CommentModel.handleErrorCode(context, commentApi.errorID)
        MyToast.show(context, commentApi.message)
    }
}
