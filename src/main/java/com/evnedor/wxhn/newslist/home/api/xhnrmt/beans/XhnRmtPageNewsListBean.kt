package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import cn.com.elrotor.network.base.VocBaseResponse

/**
 * The rmt platform's answer with a page of modules.
 */
class XhnRmtPageNewsListBean : VocBaseResponse() {
    var data: Data? = null

    class Data {
        var modules: List<Module>? = null
        var pageToken: String? = null
    }
}
