/*
 * fromString compares whole strings: "1" gives LIST_VIDEO, while null, " 1" or "4" give NORMAL.
 */
package cn.com.elrotor.mobile.base.customview

/**
 * 稿件类型，服务器以字符串 news_type 下发；不认识的值按普通稿件处理。
 */
enum class NewsType(val value: String) {
    NORMAL("0"),
    LIST_VIDEO("1"),
    DETAIL_VIDEO("2"),
    LIVE_BROADCAST("3");

    companion object {
        @JvmStatic
        fun fromString(value: String?): NewsType {
            return values().firstOrNull { it.value == value } ?: NORMAL
        }
    }
}
