package com.evnedor.wxhn.newslist.home.views.benshipin

import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel

/**
 * The short-video build's hot list: the core news block in its own style.
 */
class BenReBangViewModel : GcdtViewModel()
