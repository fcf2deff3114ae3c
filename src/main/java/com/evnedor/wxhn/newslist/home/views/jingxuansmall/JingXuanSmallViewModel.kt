package com.evnedor.wxhn.newslist.home.views.jingxuansmall

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel

/**
 * The selected-news card in its small layout.
 */
class JingXuanSmallViewModel : JingXuanViewModel()
