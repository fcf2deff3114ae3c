/*
 * Fetches the video channel list from the remote API and keeps a local database copy as a
 * fallback. getXhnVideoChannel makes the request on a GlobalScope coroutine, then switches to the
 * main dispatcher for the callback and the database work. A successful response is converted by
 * buildChannelPackage and passed to onSuccess, and then replaceChannelsInDb overwrites the cached
 * rows. Any other response sends the cached rows through onFailure.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import android.content.Context
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.xhnmedia.db.MediaDBHelper
import cn.com.elrotor.mobile.xhnmedia.video.bean.XhnCloudVideoChannelPackage
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel
import cn.com.elrotor.mobile.xhnmedia.video.xhnrmt.XhnRmtVideoApiInterface
import cn.com.elrotor.mobile.xhnmedia.video.xhnrmt.XhnRmtVideoChannelsBean
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoModel(context: Context?) : BaseModel() {
    init {
        create(context)
    }

    /**
     * Replaces the whole cached table: it reads every existing row, deletes them all, then inserts
     * the new list. A null list leaves the table untouched, while an empty list clears it.
     */
    private fun replaceChannelsInDb(list: List<VideoChannel>?) {
        list?.let {
            val newChannelDao = MediaDBHelper.getInstance().getDao(VideoChannel::class.java)
            val oldChannels = newChannelDao.queryForAll()
            newChannelDao.delete(oldChannels)
            newChannelDao.create(list)
        }

    }

    /**
     * Copies class_id, class_name and type from each remote channel into a VideoChannel, keeping
     * the response order; for example, three entries give three rows. A null bean gives null, and
     * null or empty data gives a package with an empty list.
     */
    private fun buildChannelPackage(bean: XhnRmtVideoChannelsBean?): XhnCloudVideoChannelPackage? {
        bean?.let {
            val xcvcp = XhnCloudVideoChannelPackage(BaseBean())
            val list = java.util.ArrayList<VideoChannel>()
            val channels = bean.data
            if (channels != null && channels.size > 0) {
                for (i in 0 until channels.size) {
                    val channel = VideoChannel()
                    channel.classid = channels[i].classId
                    channel.title = channels[i].className
                    channel.type = channels[i].type
                    list.add(channel)
                }
            }
            xcvcp.list = list
            return xcvcp
        }
        return null
    }

    fun getXhnVideoChannel(callbackInterface: BaseCallbackInterface<XhnCloudVideoChannelPackage>) {
        GlobalScope.launch {
            val response = VocRmtApi.create(XhnRmtVideoApiInterface::class.java).getChannels("shiting")
            when (response) {
                is NetworkResponse.Success -> {
                    //请求成功，缓存到数据库
                    GlobalScope.launch(Dispatchers.Main) {
                        // onSuccess runs before the cache write, so the callback receives the list
                        // even if the database write later fails. The result is null only when the
                        // response body is null, which takes the error-message branch.
                        val xcvcp = buildChannelPackage(response.body)
                        if (null != xcvcp) {
                            callbackInterface.onSuccess(xcvcp)
                            replaceChannelsInDb(xcvcp.list)
                        } else {
                            callbackInterface.onFailure(XhnCloudVideoChannelPackage(BaseBean(0, 0, "抱歉，出错了...")))
                        }
                    }
                }
                else -> {
                    //请求失败，使用数据库缓存的数据兜底
                    GlobalScope.launch(Dispatchers.Main) {
                        val xcvcp = XhnCloudVideoChannelPackage(BaseBean())
                        // Every non-Success response falls back to the rows saved by the last
                        // successful fetch, or to an empty list if nothing has been cached yet.
                        // Callers must therefore read the list in onFailure.
                        xcvcp.list = MediaDBHelper.getInstance().getDao(VideoChannel::class.java).queryForAll()
                        callbackInterface.onFailure(xcvcp)
                    }
                }
            }

        }
    }
}
