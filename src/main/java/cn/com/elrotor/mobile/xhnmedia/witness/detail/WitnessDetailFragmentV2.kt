/*
 * Shows a pageable list of witness videos in a ViewPager, starting from the list, page and
 * position passed in the fragment arguments, and plays the selected page's video through the
 * shared WitnessPlayer. When the user nears the end of the list, loadMore fetches the next page
 * from WitnessDetailModel and appends it to videoList, the same list instance the adapter renders.
 * Setup must run in order: onViewCreated calls setupContent (params, then views, then pager), then
 * subscribes to RxBus. After that, dislike, comment and delete events edit videoList in place.
 * curPos tracks the playing item and is used for playback, preloading and deletion.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalEvent
import cn.com.elrotor.mobile.video.util.cache.PreloadManager
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.WitnessPlayer
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.Tiktok2Adapter
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessDeleteDialog
import kotlinx.android.synthetic.main.fragment_witness_detail_v2.*

class WitnessDetailFragmentV2 : BaseFragment(), View.OnClickListener {

    /**
     * 加载视频列表分页请求的页码
     */
    private var pageIndex = 0
    // Index in videoList of the video last started by playVideoAt; the menu delete removes this
    // index.
    private var curPos = 0
    // Blocks overlapping page requests; loadMore sets it and the callback's onFinish clears it.
    private var loading: Boolean = false
    // Set once a page comes back short or empty, and never reset here, so paging stops for the
    // rest of this fragment's life.
    private var noMoreData: Boolean = false
    // Assigned only in onClick, just before it is shown, so it must not be touched before the menu
    // is tapped.
    private lateinit var deleteDialog: Dialog
    private lateinit var mModel: WitnessDetailModel
    private lateinit var witnessParams: WitnessDetailParams
    private lateinit var mTiktok2Adapter: Tiktok2Adapter
    private lateinit var mPreloadManager: PreloadManager
    // Replaced by the argument list in initParams before setupViewPager hands it to the adapter,
    // so later appends and removals show up in the pager.
    private var videoList = ArrayList<Witness>()
    private val deleteModel = WitnessDeleteModel()
    /**
     * 音频播放器
     */
    private val audioPlayerService = RouteServiceManager.provide(
        IAudioPlayerService::class.java,
        "/audio/audioplayerservice"
    )

    /**
     * 获取videoListView的网络回调
     */
    private val videoDataCallBack = object : BaseCallbackInterface<WitnessVideoListBean> {
        // A page under 10 items ends paging; for example 7 new items are appended and noMoreData
        // becomes true, while exactly 10 keeps paging open.
        override fun onSuccess(value: WitnessVideoListBean) {
            value.data.list.let { items ->
                if (items.isNotEmpty()) {
                    videoList.addAll(items)
                    mTiktok2Adapter.notifyDataSetChanged()
                    if (items.size < 10) noMoreData = true
                } else
                    noMoreData = true
            }
        }

        // Rolls pageIndex back so the next loadMore asks for the same page again; the guard keeps
        // it from going below 0.
        override fun onFailure(cacheAndError: WitnessVideoListBean) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
            if (pageIndex > 0) pageIndex--
        }

        // Clearing the flag here is what lets loadMore send the next request.
        override fun onFinish() {
            loading = false
        }
    }

    // Advances pageIndex before the request, so a fragment opened on page 2 asks for page 3 first;
    // nothing is sent while loading, when paging is disabled, or after the last page.
    private fun loadMore() {

        if (!witnessParams.isLoadMoreDisabled() && !loading && !noMoreData) {
            pageIndex++
            loading = true
            // Branches are tried in order, so a topic request wins over tag, own, user and the
            // default class/column query.
            when {
                witnessParams.isTopicVideos() -> mModel.loadTopicVideos(
                    witnessParams.getTopicId(),
                    pageIndex,
                    videoDataCallBack
                )
                witnessParams.isTagVideos() -> mModel.loadTagVideos(
                    witnessParams.getTagId(),
                    pageIndex,
                    witnessParams.getSortType(),
                    videoDataCallBack
                )
                witnessParams.isMyVideos() -> {
                    // Own videos are requested with the user id converted to Int.
                    mModel.loadMyVideos(pageIndex, witnessParams.getUserId().toInt(), videoDataCallBack)
                }
                witnessParams.isUserVideos() -> mModel.loadUserVideos(pageIndex, witnessParams.getAuthorId(), videoDataCallBack)
                else -> mModel.loadVideos(
                    witnessParams.getClassId(),
                    witnessParams.getColumnId(),
                    pageIndex,
                    witnessParams.getSortType(),
                    videoDataCallBack
                )
            }
        }
    }

    /**
     * 初始化视频列表参数数据
     */
    private fun initParams() {
        // Created here because the pager listener and onDestroyView both use it.
        mPreloadManager = PreloadManager.getInstance(mContext)
        //获取FragmentArguments 数据

        witnessParams =
            requireArguments().getSerializable("witnessParams") as WitnessDetailParams
        // Starts from the page the caller already loaded, so loadMore's increment fetches the
        // following page.
        pageIndex = witnessParams.getPageIndex().toInt()
        //当前视频播放位置
        curPos = witnessParams.getPosition().toInt()
        witnessParams.getVideoList().let {
            // An empty list finishes the host activity, but this method returns normally and
            // setupContent carries on.
            if (it.isEmpty()) {
                Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show()
                (mContext as Activity).finish()
            } else {
                videoList = it
            }
        }

    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // The model is created after initParams and before any loadMore call, which setupContent's
        // order guarantees.
        mModel = WitnessDetailModel()
        btnMenu.setOnClickListener(this)
        // The delete menu is only shown when browsing the user's own videos.
        if (witnessParams.isMyVideos())
            btnMenu.visibility = View.VISIBLE
    }

    /**
     * 初始化整个Fragment 的内容
     */
    private fun setupContent() {
        // witnessParams must be read before initView and the pager use it, and the adapter must
        // exist before setCurrentItem.
        initParams()
        initView()
        setupViewPager()
        mViewPager.setCurrentItem(witnessParams.getPosition().toInt())
        // Deferred until the pager has laid out its children, because playVideoAt only finds pages
        // among the attached child views.
        mViewPager.post {
            playVideoAt(witnessParams.getPosition().toInt())
        }
        // User pages start an extra fetch right away; the other modes rely on the list passed in
        // until the user scrolls near the end.
        if (witnessParams.isUserVideos()) {
            /***
             * 用户页首次加载数据
             */
            loadMore()
        }
    }

    /**
     * 初始化Viewpager
     */
    private fun setupViewPager() {
        // The adapter receives the videoList instance itself, so list edits only need
        // notifyDataSetChanged.
        mTiktok2Adapter = Tiktok2Adapter(videoList, witnessParams.isUserVideos())
        mViewPager?.let {
            // Keeps up to 4 pages on each side attached as children, which widens what playVideoAt
            // can find.
            it.offscreenPageLimit = 4
            it.adapter = mTiktok2Adapter
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                /**
                 * 页面选中的时候回调方法
                 */
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Also ignores the selection made by setCurrentItem at startup, since curPos
                    // already equals that position.
                    if (position == curPos) return
                    playVideoAt(position)
                    // Loads when within the last two items; with 10 videos, selecting index 8 or 9
                    // triggers loadMore.
                    if (position >= videoList.size - 2) loadMore()
                }

                /**
                 * 上一个视频的位置
                 */
                private var mPreviousPosition = 0

                /**
                 * 滚动方向是否为向下滚动
                 */
                private var isBackward = false

                /**
                 * 页面滚动中回调方法
                 */
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    //如果位置未发生变化 不做处理
                    if (position == mPreviousPosition) {
                        return
                    }
                    // Backward means the scroll reports a position lower than the page where the
                    // drag began.
                    isBackward = position < mPreviousPosition
                }

                /**
                 * 页面滚动状态回调方法
                 */
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    //获得当前位置
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // Records the page where dragging started, for the direction check in
                        // onPageScrolled.
                        mPreviousPosition = mViewPager.currentItem
                    }
                    //滚动限制状态已经为滚动停止状态,开始预加载
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // Preloading around curPos resumes only once scrolling is idle and is
                        // paused during drags and settling.
                        mPreloadManager.resumePreload(curPos, isBackward)
                    } else {
                        //没有停止,停止预加载,防止浪费流量
                        mPreloadManager.pausePreload(curPos, isBackward)
                    }
                }
            })
        }

    }


    //发送当前位置视频作者信息事件
    private fun postPersonalEvent(position: Int) {
        // The bounds check skips the event when the position is outside the list, for example
        // after a removal.
        if (videoList.size > position) {
            val witness = videoList[position]
            RxBus.getInstance()
                .post(WitnessPersonalEvent(witness.userid, witness.username, witness.avator, false))
        }
    }

    /**
     * 播放当前位置视频
     */
    private fun playVideoAt(position: Int) {
        // Searches the attached child views for the holder whose mPosition matches. If none is
        // attached, nothing plays and curPos stays unchanged, but the author event is still
        // posted.
        val childCount: Int = mViewPager.childCount
        for (i in 0 until childCount) {
            val itemView: View = mViewPager.getChildAt(i)
            // Each child's tag is cast to Tiktok2Adapter.ViewHolder, so the adapter must set it on
            // every page view.
            val viewHolder: Tiktok2Adapter.ViewHolder = itemView.tag as Tiktok2Adapter.ViewHolder
            if (viewHolder.mPosition != position) continue

            WitnessPlayer.getInstance().apply {
                play(viewHolder, videoList[position])
            }
            curPos = position
            break

        }
        postPersonalEvent(position)
    }


    @Subscribe
    public fun onDislikeEvent(witnessDislikeEvent: DislikeEvent) {
        // Removes only the first video with the matching id, then breaks at once, since continuing
        // the for-loop after remove would make the ArrayList iterator throw. An emptied list
        // finishes the activity.
        witnessDislikeEvent.witnessId?.let {
            for (data in videoList) {
                if (data.id == it) {
                    videoList.remove(data)
                    if (videoList.size == 0) {
                        activity?.finish()
                    }
                    mTiktok2Adapter.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    @Subscribe
    public fun onAddCommentEvent(witnessAddCommentEvent: WitnessAddCommentEvent) {
        // The comment count is held as a string, parsed and incremented, so "5" becomes "6" on
        // every entry with that id.
        videoList.forEach {
            if (witnessAddCommentEvent.witnessId == it.id)
                it.apply {
                    comment = "${comment.toInt() + 1}"
                }
        }
    }

    /**
     * 播放器页面切换
     */
    fun onPlayerPageChanged(page: Int) {
        // Page 0 means this player page is shown again, so the current video restarts; any other
        // page pauses playback.
        if (page == 0) {
            playVideoAt(curPos)
            return
        }
        //暂停当播放
        WitnessPlayer.getInstance().pause()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnMenu) {
            //弹出删除提示
            deleteDialog =
                WitnessDeleteDialog(mContext) {
                    //删除当前视频
                    try {
                        showCustomDialog(R.string.waiting)
                        // Deletes the video at curPos when the dialog is confirmed; onSuccess
                        // removes whatever index curPos holds when the response arrives.
                        val witness = videoList[curPos]
                        deleteModel.deleteWitness(witness.id, object :
                            BaseCallbackInterface<BaseBean> {

                            override fun onFailure(cacheAndError: BaseBean) {
                                showToast("删除失败,请重试")
                            }

                            override fun onSuccess(value: BaseBean) {
                                showToast(value.message)
                                videoList.removeAt(curPos)
                                if (videoList.size == 0) {
                                    activity?.finish()
                                }
                                mTiktok2Adapter.notifyDataSetChanged()
                                RxBus.getInstance().post(WitnessDeleteEvent())
                            }

                            override fun onFinish() {
                                dismissCustomDialog()
                            }
                        })
                    } catch (e: Exception) {
                        showToast("删除失败,请重试")
                        dismissCustomDialog()
                    }
                    //取消弹窗界面
                    deleteDialog.dismiss()
                }
            deleteDialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept in contentView and reused, so status bar and soft-input setup
        // run only on the first inflation.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_witness_detail_v2, container, false)
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, contentView)
            activity?.window.apply {
                this!!.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                )
            }
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops queued preloads when the view goes away; mPreloadManager is set in initParams.
        mPreloadManager.removeAllPreloadTask()
    }

    override fun onPause() {
        super.onPause()
        WitnessPlayer.getInstance().pause()
        Log.e("test_", "onPause")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        bindRxBus()
        // Bound to the view lifecycle; whenever the audio service reports state 1, the video
        // player is paused.
        audioPlayerService.playState.observe(viewLifecycleOwner) {
            audioPlayerService.playState.value.run {
                if (this == 1) {
                    WitnessPlayer.getInstance().pause()
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Reapplies the status bar setup each time the fragment becomes visible.
            ImmersedStatusbarUtils.init(activity, false, false, false)
        }
    }
}
