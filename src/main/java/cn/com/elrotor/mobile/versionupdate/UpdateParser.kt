package cn.com.elrotor.mobile.versionupdate

import cn.com.elrotor.mobile.base.util.GsonUtils
import java.io.InputStream

/**
 * Reads the update check's answer: one JSON object with the fields of [UpdateInfo].
 */
object UpdateParser {
    fun parse(input: InputStream): UpdateInfo =
        GsonUtils.fromLocalJson(input.bufferedReader().use { it.readText() }, UpdateInfo::class.java) ?: UpdateInfo()
}
