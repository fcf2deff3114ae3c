/*
 * Shows the replies to one comment in a list, and is opened through the /comment/reply route with
 * extras naming the reply, the news item and its type. createViewModel reads those extras and
 * builds a CommentListViewModel keyed by the reply id. onViewCreated then sets up the title bar,
 * the list and the optional right-hand text button from the same fields. Results arrive through
 * onNetworkResponded, which fills the adapter and stops the refresh indicators. Tapping the text
 * button closes this screen and routes to topic or news detail.
 */
package cn.com.elrotor.mobile.common.commonview.comment.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.adapter.CommentAdapter
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListViewModel
import cn.com.elrotor.mobile.common.databinding.ActivityCommentDetailBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_comment_detail.*

@Route(path = "/comment/reply")
class CommentDetailActivity :
    MvvmActivity<ActivityCommentDetailBinding, CommentListViewModel, BaseViewModel>(),
    View.OnClickListener {

    private var newsId = ""
    // This is kept as a string: "-1" keeps the right-hand text button hidden, and "20" routes to
    // topic detail instead of news detail.
    private var isAtlas = ""
    private var replyId = ""
    // Defaults to 1 when the is_reply extra is absent, and is handed unchanged to the adapter.
    private var isReply = 1
    private var zoneType = 0
    private var source = ""
    private var isTopic = false
    private var isEnabled = false
    private lateinit var commentAdapter: CommentAdapter

    private val tag = "CommentDetailActivity"

    private fun showOriginalButton() {
        if (!TextUtils.isEmpty(newsId)) {
            // For example, newsId "88" with isAtlas "0" and no topic swaps the icon for the text
            // button, while isAtlas "-1" or a topic leaves the bar unchanged.
            if ("-1" != isAtlas && !isTopic) {
                common_right.visibility = View.GONE
                common_right_text.visibility = View.VISIBLE
                common_right_text.text = "原文"
            }
        }
    }

    // This is called only from createViewModel, so the fields read by init() and onClick keep
    // their defaults unless the view model is created first.
    private fun readIntentExtras() {
        zoneType = intent?.getIntExtra("zt", 0) ?: 0
        isReply = intent?.getIntExtra("is_reply", 1) ?: 1
        isAtlas = intent?.getStringExtra("isAtlas") ?: ""
        newsId = intent?.getStringExtra("news_id") ?: ""
        isTopic = intent?.getBooleanExtra("isTopic", false) ?: false
        replyId = intent?.getStringExtra("reply_id") ?: ""
    }

    private fun setupRecyclerView() {
        val smartRefreshLayout =
            (viewDataBinding as ActivityCommentDetailBinding).commentSmartLayout
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        // The adapter takes isReply, isEnabled and source as they are at this moment, so the
        // extras must already have been read.
        commentAdapter = CommentAdapter(isReply, isEnabled, source)
        val commentRecyclerView =
            (viewDataBinding as ActivityCommentDetailBinding).commentRecyclerview
        commentRecyclerView.setHasFixedSize(true)
        commentRecyclerView.layoutManager = LinearLayoutManager(mContext)
        commentRecyclerView.adapter = commentAdapter
    }

    private fun init() {
        initCommonTitleBar("评论详情", this)
        setupRecyclerView()
        showOriginalButton()
    }

    override fun createViewModel(): CommentListViewModel {
        readIntentExtras()
        val bundle = Bundle()
        bundle.putInt("what", 5)
        bundle.putString("id", replyId)
        // The key is "5-" plus the reply id, for example "5-42" for reply 42, which gives each
        // reply its own view model in this activity's store, so a recreated activity gets the same
        // instance back.
        return ViewModelProvider(
            viewModelStore,
            SavedStateViewModelFactory(BaseApplication.INSTANCE, this, bundle)
        )["5-" + replyId, CommentListViewModel::class.java]
    }

    override fun getFragmentTag(): String = tag
    override fun getLayoutId(): Int = R.layout.activity_comment_detail
    override fun getNoDataResID(): Int = R.mipmap.tips_no_comment
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> {
                finish()
            }
            R.id.common_right_text -> {
                // finish() only marks the activity for closing, so the navigation below still
                // runs.
                finish()
                // isAtlas "20" opens topic detail with topic_id. Any other value opens news detail
                // with isAtlas as the number the detail reads.
                if ("20" == isAtlas) {
                    ARouter.getInstance().build("/xhntopic/detail")
                        .withString("topic_id", newsId).navigation()
                } else {
                    // An empty or non-numeric isAtlas becomes 0 in the extra, so "abc" opens news
                    // detail with isAtlas 0.
                    ARouter.getInstance().build("/xhnnews/detail").withString(
                        "newsID",
                        newsId
                    )
                        .withInt("isAtlas", isAtlas.toIntOrNull() ?: 0).navigation()
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNetworkResponded(sender: List<BaseViewModel?>?, isDataUpdated: Boolean) {
        // Items are replaced only when the data changed, but both indicators are finished every
        // time, so they stop even on an unchanged response.
        if (isDataUpdated) {
            commentAdapter.setItems(sender)
        }
        val smartRefreshLayout =
            (viewDataBinding as ActivityCommentDetailBinding).commentSmartLayout
        smartRefreshLayout.finishRefresh() //结束下拉刷新
        smartRefreshLayout.finishLoadMore()
    }

    override fun onViewCreated() {
        val rootView = findViewById<View>(R.id.content_ll)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
            this,
            true, false, rootView
        )
        ARouter.getInstance().inject(this)
        init()
    }

}
