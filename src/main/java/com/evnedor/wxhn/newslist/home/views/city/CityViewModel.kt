/*
 * Holds the city item strings handed to CityView.setData; each starts empty.
 */
package com.evnedor.wxhn.newslist.home.views.city

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class CityViewModel : BaseViewModel() {
    var title:String=""
    var summary:String=""
    var classId:String=""
    var subtitle:String=""

}
