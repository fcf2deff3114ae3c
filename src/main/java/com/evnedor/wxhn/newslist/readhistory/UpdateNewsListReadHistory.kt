/*
 * Gives callers a static read-history update entry that does nothing with the news item.
 */
package com.evnedor.wxhn.newslist.readhistory

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.common.db.tables.News_list

class UpdateNewsListReadHistory {
    companion object {
        @SuppressLint("CheckResult")
        fun update(news: News_list?) {
            // 空实现，不记录阅读历史
        }
    }
}
