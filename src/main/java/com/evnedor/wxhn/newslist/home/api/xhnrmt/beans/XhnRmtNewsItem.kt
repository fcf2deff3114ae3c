package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * One news item of the rmt platform's lists. Its fields come in with the code that reads them.
 */
class XhnRmtNewsItem
