/*
 * Model for the function-menu news-list item, holding a mutable list of NewsMenu entries that
 * starts empty.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.NewsMenu

class FunctionMenuViewModel : BaseViewModel() {
    var menus: ArrayList<NewsMenu> = arrayListOf()
}
