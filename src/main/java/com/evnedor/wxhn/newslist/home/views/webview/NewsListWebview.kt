package com.evnedor.wxhn.newslist.home.views.webview

import android.content.Context
import android.util.AttributeSet
import cn.com.elrotor.mobile.common.x5webview.X5WebView

/**
 * The web page of a web channel in the News tab.
 */
class NewsListWebview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : X5WebView(context, attrs)
