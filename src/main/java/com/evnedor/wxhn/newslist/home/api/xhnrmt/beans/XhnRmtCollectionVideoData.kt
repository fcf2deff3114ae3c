package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import cn.com.elrotor.network.base.VocBaseResponse

/**
 * The rmt platform's answer with a video collection: whether the video is in one, the collection
 * (id, title, url, description, picture) and a page of its news (total, list).
 */
class XhnRmtCollectionVideoData : VocBaseResponse() {
    var collectionVideo: CollectionVideo? = null

    class CollectionVideo {
        var isCollection: Boolean? = null
        var collection: Collection? = null
        var news: News? = null
    }

    class Collection {
        var id: String? = null
        var title: String? = null
        var url: String? = null
        var description: String? = null
        var pic: String? = null
    }

    class News {
        var total: String? = null
        var list: List<XhnRmtNewsItem>? = null
    }
}
