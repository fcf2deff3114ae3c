package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.TitleTag

/**
 * The special topic (zhuanti) an rmt article belongs to.
 */
class Topic {
    var id: String? = null
    var title: String? = null
    var title_tag: TitleTag? = null
}
