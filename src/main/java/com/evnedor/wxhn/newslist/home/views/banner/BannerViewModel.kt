/*
 * Holds the banner's ad list and a selectedIndex that BannerComposable checks to choose its height
 * and indicator position.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_ad
import java.util.ArrayList

class BannerViewModel: BaseViewModel() {
    // 轮播图数据
    var items: ArrayList<News_ad> = arrayListOf()
    // 当前选中位置
    var selectedIndex: Int = -1
}
