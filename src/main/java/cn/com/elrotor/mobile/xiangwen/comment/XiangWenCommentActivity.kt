/*
 * Screen that lists the comments for one article or question and lets a logged-in user post a new
 * one. Intent extras fill articleId, title and commentType, and the view model is built from those
 * values. Pull-to-refresh and load-more call the view model. Each network response stops both
 * indicators and, when the data changed, hands the list to the adapter. Posting goes through a
 * dialog whose send callback calls addComment, and each result message from the view model is
 * shown as a toast.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import android.content.Context
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.comment.dialog.CommentDialog
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCommentBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class XiangWenCommentActivity : MvvmActivity<ActivityXiangWenCommentBinding, XiangWenCommentActViewModel, BaseViewModel>() {
    private var articleId = ""
    private var title = ""
    /**
     * "0" means question comments, and any other value means news comments, matching the type
     * checks in the models.
     */
    private var commentType = "0"
    private var adapter = XiangWenCommentAdapter()

    override fun createViewModel(): XiangWenCommentActViewModel = XiangWenCommentActViewModel(articleId,commentType)
    override fun getLayoutId(): Int = R.layout.activity_xiang_wen_comment
    override fun getNoDataResID(): Int = R.mipmap.tips_no_comment
    override fun onCreate(savedInstanceState: Bundle?) {
        articleId = intent.getStringExtra("id") ?: ""
        title = intent.getStringExtra("title") ?: ""
        commentType = intent.getStringExtra("type") ?: "0"
        // The fields are filled before super.onCreate runs, so that createViewModel, if called
        // from it, gets the intent values rather than the defaults.
        super.onCreate(savedInstanceState)
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both indicators are stopped because a response may follow either a refresh or a
        // load-more; 0 ends load-more with no delay.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.finishLoadMore(0)
        // When nothing changed, the list already on screen stays as it is.
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)
        }
    }

    override fun onViewCreated() {

        viewModel.resultLiveData.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // The first callback reloads the list and the second opens the comment dialog.
        initTips(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!, { viewModel.refresh() }, {
            showCommentDialog()
        })
        with(findViewById<RecyclerView>(R.id.recyclerview)!!) {
            this.layoutManager = LinearLayoutManager(this@XiangWenCommentActivity)
            this.adapter = this@XiangWenCommentActivity.adapter
        }
        with(findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!) {
            setOnLoadMoreListener {
                viewModel.loadNextPage()
            }
            setOnRefreshListener {
                viewModel.refresh()
            }
        }


        findViewById<VocTextView>(R.id.tvTitle)!!.text = this.title
        findViewById<ImageButton>(R.id.btnBack)!!.setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.btnComment)!!.setOnClickListener { showCommentDialog() }
        // The detail button also just closes this screen, returning to whatever opened it.
        findViewById<LinearLayout>(R.id.btnDetail)!!.setOnClickListener { finish() }
        // With isShowComment set, the dialog opens as soon as the screen is ready, still subject
        // to the login check.
        if (intent.getBooleanExtra("isShowComment", false)) {
            showCommentDialog()
        }
    }

    private fun showCommentDialog() {
        // Without a login, the user is sent to the login route and no dialog opens.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录")
            ARouter.getInstance()
                    .build("/user/login")
                    .navigation()
            return;
        }
        val context: Context = mContext;
        CommentDialog.show4(context, object : ICommentCallback {
            override fun sendComment(content: String) {
                viewModel.addComment(content)
            }

            override fun dismiss() {

            }
        })
    }

    override fun getFragmentTag(): String = this::class.java.simpleName
}
