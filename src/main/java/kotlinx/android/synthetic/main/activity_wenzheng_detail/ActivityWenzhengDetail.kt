package kotlinx.android.synthetic.main.activity_wenzheng_detail

import android.app.Activity
import android.widget.ViewFlipper
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.zhengwu.R

/*
 * The views of activity_wenzheng_detail that its activity names, as the Kotlin Android
 * Extensions plug-in made them: each looks its view up by the same id.
 */
val Activity.wzWebView: X5WebView
    get() = findViewById<X5WebView>(R.id.wzWebView)!!

val Activity.web_page_refresh_vf: ViewFlipper
    get() = findViewById<ViewFlipper>(R.id.web_page_refresh_vf)!!
