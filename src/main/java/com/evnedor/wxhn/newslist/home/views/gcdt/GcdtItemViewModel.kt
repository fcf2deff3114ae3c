package com.evnedor.wxhn.newslist.home.views.gcdt

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * One news title of the core news block.
 */
class GcdtItemViewModel : BaseViewModel() {
    var title: String? = null
}
