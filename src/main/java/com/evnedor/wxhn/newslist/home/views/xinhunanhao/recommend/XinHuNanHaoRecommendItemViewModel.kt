/*
 * Holds one recommended account. Id, name, avatar and description are plain nullable fields.
 * Selection, count and text are Compose state, so changing them recomposes the views that read
 * them.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XinHuNanHaoRecommendItemViewModel : BaseViewModel() {
    var account_id: String? = null
    var account_name: String? = null
    var avatar: String? = null
    var describe: String? = null
    var selected: MutableState<Boolean> = mutableStateOf(true)

    var count: MutableState<Int> = mutableStateOf(0)

    /**
     * Starts as "0" to match count's initial 0, but nothing here keeps the two in sync.
     */
    var text: MutableState<String> = mutableStateOf("0")
}
