/*
 * Describes a short-video result: status, video ID, video and cover URLs, plus optional duration,
 * size, file path and cover path. Each longer constructor chains to the next shorter one and fills
 * in more optional fields; any it skips stay empty strings. toJsonString turns part of the event
 * into JSON.
 */
package cn.com.elrotor.mobile.common.rxbusevent

import android.text.TextUtils
import org.json.JSONObject

class ShortVideoCallbackEvent(var status: Int, var videoId: String, var videoUrl: String, var coverUrl: String) {
    var videoDuration = ""
    var videoSize = ""
    var filePath = ""
    var coverPath = ""

    constructor(status: Int, videoId: String, videoUrl: String, coverUrl: String,
                videoDuration: String, videoSize: String, filePath: String) : this(status, videoId, videoUrl, coverUrl) {
        this.videoDuration = videoDuration
        this.videoSize = videoSize
        this.filePath = filePath
    }

    constructor(status: Int, videoId: String, videoUrl: String, coverUrl: String,
                videoDuration: String, videoSize: String, filePath: String, coverPath: String) : this(status, videoId, videoUrl, coverUrl, videoDuration, videoSize, filePath) {
        this.coverPath = coverPath
    }

    /**
     * status, video_id, video_url and cover_url are always written. Duration and size are written
     * only when non-empty, so a videoSize of "" gives JSON with no size key. filePath and
     * coverPath are not written. If put throws, the trace is printed and the JSON built so far is
     * returned.
     */
    fun toJsonString(): String {
        var json = JSONObject()
        try {
            json.put("status", status)
            json.put("video_id", videoId)
            json.put("video_url", videoUrl)
            json.put("cover_url", coverUrl)
            if (!TextUtils.isEmpty(videoDuration)) {
                json.put("duration", videoDuration)
            }

            if (!TextUtils.isEmpty(videoSize)) {
                json.put("size", videoSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json.toString()
    }
}
