package cn.com.elrotor.mobile.xhnmessage.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import cn.com.elrotor.mobile.xhnmessage.R
import org.json.JSONObject

/**
 * A pushed notice shown over the current screen: the message's title and content, closed with
 * one button.
 */
class MessageNotifyDialog(activity: Activity, private val title: String, private val content: String) :
    Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_notify_dialog)
        requireViewById<TextView>(R.id.message_notify_title).text = title
        requireViewById<TextView>(R.id.message_notify_content).text = content
        requireViewById<TextView>(R.id.message_notify_ok).setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * Shows the message whose JSON is [params] over [activity]; nothing without a live
         * activity.
         */
        fun showFromParams(activity: Activity?, params: String) {
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            val json = JSONObject(params)
            MessageNotifyDialog(activity, json.optString("title"), json.optString("content")).show()
        }
    }
}
