package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel

/** The short-video build's 24-hour hot list (bsp/getHot24): its items under data. */
class BenHot24Bean : BaseBean() {
    var data: MutableList<BenHot24ItemViewModel>? = null
}
