/*
 * A response body whose optional data wraps a list of actions. Each action has nullable text
 * fields and a list of image strings, and both lists start empty.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * The reporters' actions (xw/news/lists.html).
 */
@NotProguard
class ReporterActionBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    /**
     * Null until set, unlike the lists, so readers must check it before reaching actions.
     */
    var data: Data? = null

    @NotProguard
    class Data {
        var actions: List<Action> = ArrayList()
    }

    @NotProguard
    class Action {
        var title: String? = null
        var date: String? = null
        var status: String? = null
        var type: String? = null
        var id: String? = null
        var images: List<String> = ArrayList()
    }
}
