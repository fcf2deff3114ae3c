package cn.com.elrotor.mobile.common.router.speech

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The news announcer's voices (route /speech/speechservice; no implementation in this build).
 */
interface ISpeechTtsToolsService : IProvider {
    /** The current voice: its display name ("名字—说明") and its id. */
    fun getCurrentVoicer(context: Context): Array<String>

    fun showVoicerSelectDialog(activity: Activity, callback: VoicerSelectCallback)

    /** Told the tag and text of the voice picked. */
    fun interface VoicerSelectCallback {
        fun onSelected(tag: String, content: String)
    }
}
