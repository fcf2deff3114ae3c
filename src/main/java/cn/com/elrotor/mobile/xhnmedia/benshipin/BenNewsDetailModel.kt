/*
 * Fetches one video's content with the given video and class ids plus the app id, turns the answer
 * into a VideoViewModel and reports it through the callback. onSuccess or onFailure comes first,
 * then onFinish, inside the same coroutine.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.text.SpannableStringBuilder
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.xhnmedia.live.api.BenRmtApiInterface
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One short video by its id (v4/news/getcontent), as the vertical player's VideoViewModel; the
 * callback hears it on the main thread, or a failure when the server has no such video.
 */
class BenNewsDetailModel {

    fun getVideoDetail(videoId: String?, classId: String?, callback: BaseCallbackInterface<Any>) {
        GlobalScope.launch(Dispatchers.Main) {
            val response = VocRmtApi.getService(BenRmtApiInterface::class.java)
                .getNewsContent(videoId, BaseApplication.sAppId, classId)
            // Any non-Success response, or a Success without body, data, video or video url, ends
            // in onFailure with a bare Any.
            val item = (response as? NetworkResponse.Success)?.body?.data
            if (item?.video?.url.isNullOrEmpty()) {
                callback.onFailure(Any())
            } else {
                callback.onSuccess(VideoViewModel().apply {
                    // item!! cannot fail here: a non-empty video url implies item and its video
                    // are non-null.
                    news_id = item!!.newsId
                    // The server's class id wins; the caller's classId is used only when the
                    // answer has none.
                    ClassID = item.classId ?: classId
                    ClassCn = item.classCn
                    title = SpannableStringBuilder(item.title ?: "")
                    pic = item.pic
                    url = item.url
                    absContent = item.absContent
                    support = item.support
                    // A missing publish time becomes 0, and PublishTime copies that same value.
                    publish_time = item.publishTime ?: 0
                    PublishTime = publish_time
                    videoPackage.video.url = item.video!!.url
                    videoPackage.cover = item.pic
                    router = XhnRmtNewsListConverterUtil.getRouter(item)
                })
            }
            callback.onFinish()
        }
    }
}
