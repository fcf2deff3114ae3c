package com.evnedor.wxhn.newslist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment
import com.evnedor.wxhn.newslist.listpage.NewsListActivity
import com.google.auto.service.AutoService

/**
 * The news list service, found both by its route and through ServiceLoader: a channel's list page,
 * the favourites' list screen.
 */
@Route(path = "/newslist/news_list_fragment_service")
@AutoService(INewsListFragmentService::class)
class NewsListFragmentServiceImpl : INewsListFragmentService {
    override fun init(context: Context?) {
    }

    override fun getNewsListFragment(params: NewsListParams): Fragment {
        val fragment = NewsCategoryFragment()
        fragment.arguments = Bundle().apply { putSerializable("NewsListFragmentParams", params) }
        return fragment
    }

    override fun startMyCollection() {
        val app = BaseApplication.INSTANCE!!
        app.startActivity(Intent(app, NewsListActivity::class.java)
            .putExtra("title", "我的收藏")
            .putExtra("type", NewsListStringType.MY_FAVORITE.value)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
