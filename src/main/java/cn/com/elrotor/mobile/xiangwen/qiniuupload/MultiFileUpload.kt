/*
 * Uploads the pictures and then the optional video one file at a time on a background thread, each
 * as a multipart form to xw/upload carrying the stored oauth token. Progress, failure and the
 * final result are posted to the callback on the main thread. The first file that yields no URL
 * ends the run with one failure report. A cancel sets a flag and cancels the running OkHttp call,
 * and the loop then ends without a failure report.
 */
package cn.com.elrotor.mobile.xiangwen.qiniuupload

import android.os.Handler
import android.os.Looper
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.xhn.TsApi
import com.ess.filepicker.model.EssFile
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * Uploads a complaint's pictures and video one after another (multipart, to the complaints
 * server's xw/upload), telling the progress of each file; a cancel ends the running call. The
 * result holds the URLs the server gives the files.
 */
class MultiFileUpload(
    private val pictures: List<EssFile>,
    private val video: EssFile?,
    private val callback: MultiFilesUploadCallback
) {
    interface MultiFilesUploadCallback {
        fun onFailure(message: String)

        fun onProgress(totalFileNumber: Int, uploadIndex: Int, progress: Double)

        fun onSuccess(results: Result)
    }

    class Result(val pictureFilePaths: List<String>, val videoFilePath: String?)

    private val main = Handler(Looper.getMainLooper())
    /**
     * Pictures come first, then the video if there is one, so the video's URL is always the last
     * collected.
     */
    private val files: List<File> = pictures.map { it.file } + listOfNotNull(video?.file)

    /**
     * Volatile because cancelUpload reads and sets these from the caller's thread while the upload
     * thread writes call and reads cancelled.
     */
    @Volatile
    private var call: Call? = null

    @Volatile
    private var cancelled = false

    fun startUpload() {
        Thread {
            val urls = ArrayList<String>()
            for ((index, file) in files.withIndex()) {
                // Any exception, including the IOException a cancelled OkHttp call throws, becomes
                // a null URL here.
                val url = try {
                    upload(file, index)
                } catch (e: Exception) {
                    null
                }
                // Checked before the null test so a cancel ends the thread silently instead of
                // reporting 上传失败.
                if (cancelled) return@Thread
                if (url == null) {
                    main.post { callback.onFailure("上传失败") }
                    return@Thread
                }
                urls.add(url)
            }
            // With 3 pictures and a video, urls holds 4 entries: take(3) gives the picture URLs
            // and last() gives the video's.
            val pictureUrls = urls.take(pictures.size)
            val videoUrl = if (video != null) urls.last() else null
            main.post { callback.onSuccess(Result(pictureUrls, videoUrl)) }
        }.start()
    }

    /** Ends the running upload; [onCancelled] runs once it has stopped. */
    fun cancelUpload(onCancelled: () -> Unit) {
        cancelled = true
        call?.cancel()
        onCancelled()
    }

    private fun upload(file: File, index: Int): String? {
        val content = object : RequestBody() {
            override fun contentType(): MediaType? = "application/octet-stream".toMediaTypeOrNull()

            override fun contentLength(): Long = file.length()

            override fun writeTo(sink: BufferedSink) {
                file.source().use { source ->
                    var sent = 0L
                    while (true) {
                        // Reads up to 8192 bytes straight into the sink's buffer and flushes each
                        // chunk, so progress follows what was written.
                        val read = source.read(sink.buffer, 8192)
                        if (read < 0) break
                        sent += read
                        sink.flush()
                        // For a 20000-byte file, reads of 8192, 8192 and 3616 bytes post 40.96,
                        // 81.92 and 100.0.
                        val percent = if (file.length() == 0L) 100.0 else sent * 100.0 / file.length()
                        main.post { callback.onProgress(files.size, index, percent) }
                    }
                }
            }
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("authToken", SharedPreferencesTools.getUserInfo("oauth_token"))
            .addFormDataPart("file", file.name, content)
            .build()
        val request = Request.Builder().url(TsApi().baseUrl + "xw/upload").post(body).build()
        // Stored before executing so cancelUpload can cancel this very request.
        call = BaseNetworkApi.getOkHttpClient().newCall(request)
        call!!.execute().use { response ->
            val answer = JsonParser.parseString(response.body?.string() ?: return null).asJsonObject
            // Only statecode 1 counts as success; any other code, or a missing data.url, returns
            // null and fails the run.
            if (answer.get("statecode")?.asInt != 1) return null
            return answer.getAsJsonObject("data")?.get("url")?.asString
        }
    }
}
