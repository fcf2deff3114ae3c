/*
 * Shows a paged list of comments for a topic, a government item, a news item, a user or a default
 * article target, and lets the reader post new comments. createViewModel calls readArguments,
 * which fills the argument fields that every other method reads; it then builds a
 * CommentListViewModel keyed by mode and id. onViewCreated sets up the views, the refresh layout,
 * the empty tips and the RxBus subscription. Loaded items arrive in onNetworkResponded, which
 * rebuilds the adapter list. Posting goes through publishComment, and a successful post or a
 * successful PublishEvent makes the view model refresh.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.adapter.CommentAdapter
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import cn.com.elrotor.mobile.common.databinding.CommentFragmentBinding
import cn.com.elrotor.mobile.common.router.umeng.IUmengAutoService
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * 评论列表界面
 * */
class CommentFragment : MvvmFragment<CommentFragmentBinding, CommentListViewModel, BaseViewModel>(),
    View.OnClickListener {

    private lateinit var adapter: CommentAdapter
    /**
     * Read from the "zt" argument (default 0) and sent as a string with each comment posted
     * through addCommentWithGif.
     */
    private var zt = 0
    private var isTopic = false
    private var isWz = false
    private var isXw = false
    private var addDefaultPadding = false

    private val umengService = VocServiceLoader.loadService(IUmengAutoService::class.java)
    private val commentModel: CommentModel = CommentModel()

    private var showTop = true
    // 显示底部右侧
    private var showBottomRight = true

    private var did: String = ""
    private var type: String = "0"

    private var wzId: String = ""
    private var replyId: String = ""
    private var replyContent: String = ""

    private var title: String = ""

    private var newsId: String = ""

    /**
     * From "is_reply", default 1. Only 1 lets showCommentDialog do anything and shows the
     * say-something hint; any other value shows the closed text and clicks do nothing.
     */
    private var replyMode = 1


    /**
     * A non-empty uid switches to a user's comment list: view model mode 7, hidden bottom bar, a
     * different empty image, and the empty-tips action refreshes instead of opening the editor.
     */
    private var uid: String = ""

    /**
     * Used by both submit calls in showCommentDialog. onFinish closes the progress dialog opened
     * before submitting. Only statecode 1 reloads the list, but the message is toasted either way.
     */
    private var addCommentCallBack = object : BaseCallbackInterface<BaseBean> {
        override fun onFailure(cacheAndError: BaseBean) {//发表评论失败
            showError(cacheAndError)
        }

        override fun onSuccess(value: BaseBean) {//发表评论成功
            if (value.statecode == 1) {
                //如果评论成功
                (viewModel as CommentListViewModel).refresh()
            }
            MyToast.show(value.message)
        }

        override fun onFinish() {
            dismissCustomDialog()
        }
    }

    private fun setupTips() {
        // The first action always refreshes; the second opens the plain editor when there is no
        // uid and refreshes otherwise.
        initTips(viewDataBinding.refreshLayout, { viewModel.refresh() }, {
            if (uid.isEmpty()) {
                publishComment(false)
            } else {
                viewModel.refresh()
            }
        })
        if (addDefaultPadding) {
            // Extra bottom padding keeps the tips clear of content below the list when the caller
            // asks for it.
            tips.setPaddingBottom(requireContext().resources.getDimensionPixelOffset(R.dimen.x200))
        }
    }

    private fun readArguments() {
        isWz = arguments?.getBoolean("isWZ") ?: false
        isXw = arguments?.getBoolean("isXW") ?: false
        wzId = arguments?.getString("wz_id") ?: ""
        isTopic = arguments?.getBoolean("isTopic") ?: false
        addDefaultPadding = arguments?.getBoolean("isAddDefaultPadding") ?: false
        // getBoolean's own default covers a missing key, and the elvis covers a null arguments
        // bundle, so both cases give true.
        showTop = arguments?.getBoolean("isShowTop", true) ?: true
        showBottomRight = arguments?.getBoolean("isShowBottomRight", true) ?: true
        zt = arguments?.getInt("zt") ?: 0
        replyMode = arguments?.getInt("is_reply", 1) ?: 1
        did = arguments?.getString("did") ?: ""
        // A missing "type" gives an empty string, which replaces the field's "0" default.
        type = arguments?.getString("type") ?: ""
        url = arguments?.getString("url") ?: ""
        title = arguments?.getString("title") ?: ""
        isNews = arguments?.getString("isNews") ?: ""
        newsId = arguments?.getString("news_id") ?: ""
        replyId = arguments?.getString("reply_id") ?: ""
        replyUsername = arguments?.getString("reply_username") ?: ""
        uid = arguments?.getString("uid") ?: ""
    }

    private var url: String = ""
    private var isNews: String = ""
    private var replyUsername: String = ""
    private fun setupRecycler() {
        if (isTopic) {
            // Topics cannot pull to refresh, but loading more stays enabled for every mode.
            viewDataBinding.refreshLayout.setEnableRefresh(false)
        }
        viewDataBinding.refreshLayout.setEnableLoadMore(true)
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(context))
        // Needs replyMode, isWz, wzId and uid, so it must run after readArguments has filled them.
        adapter = CommentAdapter(replyMode, isWz, wzId, uid)
        viewDataBinding.recyclerView.setHasFixedSize(true)
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewDataBinding.recyclerView.adapter = adapter
        // onNetworkResponded ends the load-more spinner when the next page arrives.
        viewDataBinding.refreshLayout.setOnLoadMoreListener{
            viewModel.loadNextPage()
        }
    }


    private val fragmentTag = "comment_fragment"

    override fun getFragmentTag(): String = fragmentTag

    override fun getLayoutId(): Int = R.layout.comment_fragment

    override fun getTipsEmptyResource(): Int {
        return if (uid.isEmpty()) R.mipmap.tips_no_comment else R.mipmap.tips_no_comment_user
    }

    private fun initViews() {
        // The bottom flipper starts on its second child.
        viewDataBinding.bottomBar.viewFlipper.displayedChild = 1
        //绑定评论
        viewDataBinding.bottomBar.ivBiaoqing.setOnClickListener(this)
        viewDataBinding.bottomBar.btnPinglun.setOnClickListener(this)
        viewDataBinding.bottomBar.btnToDetail.setOnClickListener(this)
        // The title shows only for non-topic lists when showTop is true; otherwise the title and
        // its divider are removed.
        if (!isTopic && showTop) {
            viewDataBinding.tvTitle.visibility = View.VISIBLE
            viewDataBinding.titleLine.visibility = View.VISIBLE
            viewDataBinding.tvTitle.text = title
        } else {
            viewDataBinding.tvTitle.visibility = View.GONE
            viewDataBinding.titleLine.visibility = View.GONE
        }

        if (!isTopic) {
            viewDataBinding.bottomBar.commentLayout.visibility = View.VISIBLE
            if (replyMode == 1) {
                viewDataBinding.bottomBar.btnPinglun.setText(R.string.say_something_text)
            } else {
                viewDataBinding.bottomBar.btnPinglun.setText(R.string.comment_close_text)
            }
        } else {
            viewDataBinding.bottomBar.commentLayout.visibility = View.GONE
        }

        if (showBottomRight) {
            viewDataBinding.bottomBar.viewFlipper.visibility = View.VISIBLE
        } else {
            viewDataBinding.bottomBar.viewFlipper.visibility = View.GONE
        }

        // Runs last, so for a user list the whole bottom bar is hidden whatever the earlier checks
        // set.
        if (uid.isNotEmpty()) {
            viewDataBinding.bottomBar.getRoot().visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        // Leaving the list to go back to the detail page simply finishes the host activity after
        // logging the event.
        if (id == R.id.btn_to_detail) {
            // 跳转到文章详情
            umengService?.onEvent("commentpage_mainbody")
            activity?.finish()
        } else if (id == R.id.btn_pinglun) {//调评论
            publishComment(false)
        } else if (id == R.id.iv_biaoqing) {//调表情
            publishComment(true)
        }
    }

    /**
     * 弹出评论弹窗
     * @param emojiInited 是否默认弹出emoji
     * */
    private fun showCommentDialog(emojiInited:Boolean) {
        // With replyMode other than 1 the call has no effect, which matches the closed-comment
        // text set in initViews.
        if (replyMode == 1) {
            if (!isWz) {
                // A logged-out user gets a toast and is routed to the login page instead of the
                // dialog.
                if (SharedPreferencesTools.isLogin()) {
                    CommentDialogV2.show(context, object : IEmojiCommentCallback {
                        override fun onSubmit(content: String, gif: String) {
                            showCustomDialog(R.string.submit)
                            // News posts go through submitComment with the type and ignore the
                            // gif. Every other target uses addCommentWithGif with zt and also logs
                            // a publish event with the news id.
                            if (isXw) {
                                commentModel.submitComment(newsId, content, type, addCommentCallBack)
                            } else {
                                commentModel.addCommentWithGif(
                                    newsId, content, zt.toString(), gif, addCommentCallBack
                                )
                                umengService?.onEventObject(
                                    "news_comment_publish", umengService.buildParams(Pair("news_id", newsId))
                                )
                            }
                        }

                        override fun dismiss() {

                        }
                    }, emojiInited)
                } else {
                    MyToast.show("您还未登录,请先登录")
                    ARouter.getInstance().build("/user/login").navigation()
                }
            } else {
                //进入政务评论发表页面
                ARouter.getInstance().build("/zhengwu/comment_publish").withString("wz_id", wzId).withString("url", url)
                    .withString("title", title).navigation()
            }
        }
    }

    private fun publishComment(emojiInited: Boolean ) {
        if (!isTopic) {
            showCommentDialog(emojiInited)
        } else {
            // Topics also post on a separate page, with newsId as the topic id and the title as
            // the input hint.
            ARouter.getInstance().build("/comment/publish").withString("topicid", newsId).withString("url", url)
                .withString("hint", title).navigation()
        }
    }


    /**
     * 评论返回的错误信息码处理方法
     * @param cacheAndError 解析错误信息
     * */
    fun showError(cacheAndError: BaseBean) {
        // The callback can arrive after the fragment is detached; skipping it then avoids the
        // exception requireContext would throw.
        if (context != null) {
            CommentModel.handleErrorCode(requireContext(), cacheAndError.errorID)
            MyToast.show(context, cacheAndError.message)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bindRxBus in onViewCreated, so this fragment stops receiving PublishEvent.
        unBindRxBus()
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        if (isDataUpdated) {
            // The list is rebuilt from scratch. An editor view model, when set, stays first,
            // followed by the new items. sender must be non-null whenever isDataUpdated is true,
            // or !! throws.
            adapter.items.clear()
            editorViewModel?.let {
                adapter.items.add(it)  //add viewModel to adapter.items
            }
            adapter.items.addAll(sender!!)
            adapter.notifyDataSetChanged()
        }
        // Both spinners are stopped on every response, including unchanged ones, because the
        // caller does not say whether this was a refresh or a load more.
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()
    }



    /**
     * Receives results from the routed publish pages; only a successful publish reloads the list.
     */
    @Subscribe
    fun onPublishEvent(event: PublishEvent)
    {
        if (event.isSuccess()) {
            viewModel.refresh()
        }
    }

    private var editorViewModel: EditorViewModel? = null

    override fun onViewCreated() {
        initViews()
        setupRecycler()
        setupTips()
        bindRxBus()
    }

    override fun createViewModel(): CommentListViewModel {
        readArguments()
        // Picks the list mode: topic 1, government 2 (id switches to wzId), news 6, otherwise 0. A
        // non-empty uid overrides any of these with 7. For example, isWz with wzId "a" and no uid
        // gives mode 2 and id "a".
        var newId = newsId
        var model = if (isTopic) {
            1
        } else if (isWz) {
            newId = wzId
            2
        } else if (isXw) {
            6  // 6表示需要的是新闻
        } else {
            0
        }
        if(uid.isNotEmpty()){
            model = 7
        }
        // These values become the view model's saved-state defaults, so it can read the id, mode,
        // type and uid from its SavedStateHandle.
        val bundle = Bundle()
        bundle.putString("id",newId)
        bundle.putInt("what",model)
        bundle.putString("type",type)
        bundle.putBoolean("need_top_line",false)
        bundle.putString("uid",uid)
        // The key "$model-$newId" (for example "2-a") gives each target its own instance in this
        // store, so two targets never share cached comments.
        val viewModel = ViewModelProvider(
            viewModelStore, SavedStateViewModelFactory(
                BaseApplication.INSTANCE,
                this,
                bundle
            )).get("$model-$newId", CommentListViewModel::class.java)
        return viewModel
    }
}
