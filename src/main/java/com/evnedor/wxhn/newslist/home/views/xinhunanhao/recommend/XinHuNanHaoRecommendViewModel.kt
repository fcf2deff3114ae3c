/*
 * Groups a title, an optional subtitle and the recommended account items into one news-list entry.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XinHuNanHaoRecommendViewModel : BaseViewModel() {
    var items: ArrayList<XinHuNanHaoRecommendItemViewModel> = ArrayList()
    var subtitle: String? = null
    var title: String? = ""
}
