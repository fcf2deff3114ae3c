package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import cn.com.elrotor.network.base.VocBaseResponse

/**
 * The rmt platform's answer with a news list.
 */
class XhnRmtNewsListBean : VocBaseResponse() {
    var data: Data? = null

    class Data {
        var list: List<XhnRmtNewsItem>? = null
        var news: List<XhnRmtNewsItem>? = null
        var newsItems: List<XhnRmtNewsItem>? = null
        var topNews: List<XhnRmtNewsItem>? = null
        var carousel: List<XhnRmtNewsItem>? = null
        var leader: List<XhnRmtNewsItem>? = null
        var classList: List<ClassInfo>? = null
        var maxId: String? = null
        var timestamp: Long? = null
        var topicInfo: Map<String, Any?>? = null
        var content: String? = null
    }

    /**
     * A channel's name and its carousel class, as the list's own channels give them.
     */
    class ClassInfo {
        var classId: String? = null
        var className: String? = null
    }
}
