package kotlinx.android.synthetic.main.activity_xiang_wen_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.xiangwen.R

/*
 * The views of activity_xiang_wen_detail that its activity names, as the Kotlin Android Extensions plug-in made them:
 * each looks its view up by the same id.
 */
val Activity.mWebView: X5WebView
    get() = findViewById<X5WebView>(R.id.mWebView)!!

val Activity.btnFollow: ImageView
    get() = findViewById<ImageView>(R.id.btnFollow)!!

val Activity.btnComplaint: View
    get() = findViewById<View>(R.id.btnComplaint)!!

val Activity.rootView: View
    get() = findViewById<View>(R.id.rootView)!!

