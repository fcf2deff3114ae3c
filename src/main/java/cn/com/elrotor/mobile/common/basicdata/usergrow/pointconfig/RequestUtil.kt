package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig

import okhttp3.FormBody
import okhttp3.Request

object RequestUtil {
    /**
     * The request's address with its parameters, a form body's fields appended to the query, e.g.
     * "http://host/apixhncloud/app/getinfo?appid=100".
     */
    @JvmStatic
    fun getRequestParams(request: Request): String {
        val url = request.url.toString()
        val body = request.body as? FormBody ?: return url
        val fields = (0 until body.size).joinToString("&") { body.name(it) + "=" + body.value(it) }
        if (fields.isEmpty()) return url
        return url + (if (url.contains("?")) "&" else "?") + fields
    }
}
