package com.evnedor.wxhn.newslist.home.views.editor

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * A row of the editors' list: its news, and whether it opens or closes its day.
 */
class EditorSubViewModel : BaseViewModel() {
    lateinit var newsViewModel: BaseViewModel
    var isFirstOfDay = false
    var isLastOfDay = false
}
