/*
 * Gives other modules their news-list screens through INewsListFragmentService. The service is
 * registered under an ARouter path and also through AutoService, so either lookup finds this
 * class. getNewsListFragment hands its params to a new NewsCategoryFragment as an argument. The
 * adapter and converter methods delegate and ignore from. startMyCollection and startReadHistory
 * share startList, which opens NewsListActivity with a title and a type extra.
 */
package com.evnedor.wxhn.newslist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.listpage.NewsListActivity
import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListRecyclerViewAdapter
import com.google.auto.service.AutoService

/**
 * The news list service, found both by its route and through ServiceLoader: a channel's list page,
 * and the favourites and read history pages.
 */
@Route(path = "/newslist/news_list_fragment_service")
@AutoService(INewsListFragmentService::class)
class NewsListFragmentServiceImpl : INewsListFragmentService {
    /**
     * There is nothing to set up, so the other methods need no earlier call to this one.
     */
    override fun init(context: Context?) {
    }

    /**
     * Each call makes a new fragment. Its params travel as a Serializable argument, so they are
     * kept when the fragment is re-created.
     */
    override fun getNewsListFragment(params: NewsListParams): Fragment {
        val fragment = NewsCategoryFragment()
        fragment.arguments = Bundle().apply { putSerializable("NewsListFragmentParams", params) }
        return fragment
    }

    /**
     * from is ignored and items are passed on as they are, null included.
     */
    override fun getNewsListAdapter(items: List<BaseViewModel>?, from: String?): RecyclerView.Adapter<*> =
        BaseNewsListRecyclerViewAdapter(items)

    override fun convertToNewsItems(news: List<News_list>?, from: String?): List<BaseViewModel> =
        NewsListConverterUtil.convertNewsList(news)

    /**
     * Opens the list page with a fixed title and the MY_FAVORITE type's value as the type.
     */
    override fun startMyCollection() = startList("我的收藏", NewsListStringType.MY_FAVORITE.value)

    override fun startReadHistory() = startList("阅读历史", NewsListStringType.READ_HISTORY.value)

    /** The list page (news_list_activity) of [type] under [title], over the screen in front. */
    private fun startList(title: String, type: String) {
        // Prefers the activity now in front and falls back to the application. The !! throws
        // NullPointerException if BaseApplication.INSTANCE is not yet set.
        val context: Context = ForegroundManager.getInstance().currentActivity ?: BaseApplication.INSTANCE!!
        val intent = Intent(context, NewsListActivity::class.java).putExtra("title", title).putExtra("type", type)
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws AndroidRuntimeException.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
