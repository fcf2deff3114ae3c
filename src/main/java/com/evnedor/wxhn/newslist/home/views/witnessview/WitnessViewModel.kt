package com.evnedor.wxhn.newslist.home.views.witnessview

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.Witness

/**
 * A witness (user video) row of a list.
 */
class WitnessViewModel : BaseViewModel() {
    var witness: Witness? = null
}
