/*
 * Data class for one news item of the rmt lists. Each property is a nullable var with no logic, so
 * the JSON decides what is set. Inside the class, the name TitleTag means the nested class below,
 * which has prefix, suffix and tagList, not the package's top-level TitleTag.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * One news item of the rmt platform's lists.
 */
class XhnRmtNewsItem {
    var newsId: String? = null
    var classId: String? = null
    var classCn: String? = null
    var title: String? = null
    var subtitle: String? = null
    /**
     * The nested TitleTag shadows the top-level one, so this property has prefix, suffix and
     * tagList, not text and colours.
     */
    var titleTag: TitleTag? = null
    var pic: String? = null
    var pics: List<String>? = null
    var url: String? = null
    var newsType: String? = null
    var type: String? = null
    /**
     * A Long, unlike hits and support, which are kept as strings.
     */
    var publishTime: Long? = null
    var source: String? = null
    var hits: String? = null
    var support: String? = null
    var isReply: String? = null
    var absContent: String? = null
    var video: Video? = null
    var sortOrder: String? = null
    var collectionId: String? = null
    var collectionTitle: String? = null
    var collectionUrl: String? = null
    /**
     * A nullable Boolean, so an item without the flag reads as null, not false.
     */
    var isTop: Boolean? = null

    /**
     * The coloured label before or after a title.
     */
    class TitleTag {
        var prefix: String? = null
        var suffix: String? = null
        var tagList: List<String>? = null
    }
}
