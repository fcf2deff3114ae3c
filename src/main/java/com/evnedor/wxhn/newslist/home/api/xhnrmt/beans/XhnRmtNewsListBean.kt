package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import cn.com.elrotor.network.base.VocBaseResponse

/**
 * The rmt platform's answer with a news list. Its data comes in with the code that reads it.
 */
class XhnRmtNewsListBean : VocBaseResponse()
