/*
 * Loads one page of live broadcasts from the RMT API and turns each entry into a VideoViewModel,
 * so the list can reuse the regular video item views. Requests always carry the page number and,
 * for a non-empty module id, also "from" and "module_id". On success each LiveListViewModel is
 * mapped: title and cover are copied and the start time becomes epoch seconds. The stream URL is
 * wrapped in a VideoPackage, and news-related fields are blanked. Errors are passed to loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.living

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLivingBean
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class VideoLivingModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, module_id: String) : MvvmBaseModel<VideoLivingBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    private val modelListener = iBaseModelListener
    private val moduleId = module_id

    override fun onSuccess(t: VideoLivingBean, isFromCache: Boolean) {
        val list = ArrayList<BaseViewModel>()

        // A missing data object or an empty list still notifies listeners, just with an empty
        // list.
        if (t.data != null && t.data.data.isNotEmpty()) {
            for (item in t.data.data) {
                list.add(toVideoViewModel(item))
            }
        }
        notifyResultToListeners(t, list, isFromCache)

    }

    /**
     * The item's url is the player page URL, while the stream itself is the live_url inside the
     * VideoPackage; callers must use the package to play.
     */
    private fun toVideoViewModel(item: LiveListViewModel): VideoViewModel {
        val videoViewModel = VideoViewModel()
        // The title is parsed as HTML, so tags are dropped and entities decoded before it is
        // appended.
        videoViewModel.title.append(Html.fromHtml(item.title))
        videoViewModel.pic = item.cover
        videoViewModel.url = item.playerPageUrl
        videoViewModel.news_id = ""
        videoViewModel.channel_id = ""
        videoViewModel.channel_name = ""
        videoViewModel.isreply = -1
        videoViewModel.support = ""
        videoViewModel.ClassIcon = ""
        videoViewModel.replynumber = ""
        // Stored in seconds, not milliseconds; a missing or malformed start time gives 0.
        videoViewModel.publish_time = parseTimeToSeconds(item.sTime)
        videoViewModel.IsAtlas = 10
        val vp = VideoPackage()
        vp.title = item.title
        vp.cover = item.cover
        val video = VideoPackage.Video()
        video.url = item.live_url
        // The same Video object is both the only list entry and the current video, so both refer
        // to one stream.
        vp.videoList.add(video)
        vp.video = video
        videoViewModel.videoPackage = vp
        videoViewModel.liveStatus = 2
        return videoViewModel
    }

    @SuppressLint("SimpleDateFormat")
    fun parseTimeToSeconds(time: String?): Long {
        var date: Date? = null
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            if (time != null) date = format.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date?.time?.div(1000) ?: 0L
    }

    override suspend fun loadData() {
        val infoMap = HashMap<String, String>()
        infoMap["page"] = pageNumber.toString()
        // Without a module id the request carries only the page, with no "from" or "module_id"
        // entries.
        if (!TextUtils.isEmpty(moduleId)) {
            infoMap["from"] = "rmt"
            infoMap["module_id"] = moduleId
        }
        XhnRmtApi.createService(LiveApiInterface::class.java)
            .getLives(infoMap)
            .subscribe(BaseObserver(this, this))

    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
