package com.evnedor.wxhn.newslist.home.views.jingxuanvertical

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel

/**
 * The selected-news card in its vertical layout.
 */
class JingXuanVerticalViewModel : JingXuanViewModel()
