/*
 * Shows one list of news items under a common title bar. The "title" extra labels both the bar and
 * the list. The list page comes from the news list module through the route service, asked for the
 * main-editor recommendation type, and fills the editor_list container.
 */
package cn.com.elrotor.mobile.xhnnews.editor

import android.os.Bundle
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import cn.com.elrotor.mobile.xhnnews.R

/**
 * The editors' list: a title bar with the "title" extra over the news list module's list page.
 */
class EditorListActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.editor_list_activity)
        val title = intent.getStringExtra("title")
        // A tap on the bar's left button closes the page; taps on any other button of the bar do
        // nothing.
        initCommonTitleBar(title) { if (it.id == R.id.common_left) finish() }
        // Only on a first start: after re-creation the fragment manager has already restored the
        // list, and replacing it would throw away that restored state.
        if (savedInstanceState == null) {
            val params = NewsListParams()
            params.title = title
            params.type = NewsListStringType.MAIN_EDITOR_RECOMMEND.value
            val service = RouteServiceManager.provide(INewsListFragmentService::class.java, "/newslist/news_list_fragment_service")
            supportFragmentManager.beginTransaction()
                .replace(R.id.editor_list, service.getNewsListFragment(params))
                .commit()
        }
    }
}
