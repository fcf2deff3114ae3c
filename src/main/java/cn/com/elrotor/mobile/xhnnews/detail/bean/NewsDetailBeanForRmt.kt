package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.network.base.VocBaseResponse

/**
 * The rmt platform's answer with a news item's content. Its data comes in with the code that reads
 * it.
 */
class NewsDetailBeanForRmt : VocBaseResponse() {
    var data: Data? = null
}
