package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import cn.com.elrotor.network.base.VocBaseResponse

/**
 * The rmt platform's answer with a video collection. Its data comes in with the code that reads it.
 */
class XhnRmtCollectionVideoData : VocBaseResponse()
