/*
 * Lists currently live videos in a vertical list under a title bar whose left button closes the
 * screen. Pull-to-refresh and load-more call refresh and loadNextPage on VideoLivingViewModel,
 * which is built with the module id from the launching intent. Each response ends both loading
 * states and replaces the items only when data changed. Playback uses the shared VideoPlayer
 * instance, which is paused when the screen pauses and released when it is destroyed.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.living

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityVideoLivingBindingImpl

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class VideoLivingActivity : MvvmActivity<ActivityVideoLivingBindingImpl, VideoLivingViewModel, BaseViewModel>(), View.OnClickListener {

    private val liveAdapter = LiveRvAdapter(ArrayList())
    private var moduleId: String = ""
    /**
     * Kept as a field so the same manager instance stays reachable after it is attached to the
     * list.
     */
    private var layoutManager: LinearLayoutManager? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_living
    }

    override fun getImmersedTopView(): View {
        return findViewById<LinearLayout>(R.id.root_ll)!!
    }

    override fun createViewModel(): VideoLivingViewModel {
        return VideoLivingViewModel(moduleId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read ahead of super.onCreate so the value is already in place for createViewModel, which
        // passes it into the view model; a missing extra gives an empty string.
        moduleId = intent.getStringExtra("module_id") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is a shared singleton, so leaving this screen releases it for every user of
        // that instance.
        VideoPlayer.getInstance().release()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayer.getInstance().pause()
    }

    /**
     * Both loading states are always finished, even when nothing changed, so the spinner cannot
     * stay stuck; items are replaced only when isDataUpdated is true.
     */
    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.finishLoadMore()
        if (isDataUpdated) {
            showSuccess()
            liveAdapter.setItems(sender)
        }
    }

    override fun onViewCreated() {
        initCommonTitleBar("正在直播", this)
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerview)!!.adapter = liveAdapter
        findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.setOnRefreshListener { viewModel.refresh() }
        findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.setOnLoadMoreListener { viewModel.loadNextPage() }
        findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.setRefreshHeader(ClassicsHeader(mContext))
        // The retry action given to the tips view reloads from the first page, the same as a
        // pull-to-refresh.
        initTips(findViewById(R.id.smartLayout), { viewModel.refresh() }, false)
    }

    /**
     * Only the title bar's left button is handled; clicks on any other view, or a null view, do
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> finish()
        }
    }

    override fun getFragmentTag(): String = "VideoLivingActivity"
}
