/*
 * Shows a titled page that hosts a list fragment from the news list service: both the title bar
 * and the list take the "title" extra, and the list also takes "classId". The fragment is added
 * only on a fresh start.
 */
package cn.com.elrotor.mobile.xhnmedia.special

import android.os.Bundle
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.xhnmedia.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The page of openPlayGuiYangPage: a title bar with the "title" extra over the news list module's
 * list page of the "classId" extra.
 */
@Route(path = "/xinguiyang/play")
class XinguiyangPlayActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xinguiyang_play)
        val title = intent.getStringExtra("title")
        // Only a tap on the view with id common_left closes the page; other clicks in the title
        // bar are ignored.
        initCommonTitleBar(title) { if (it.id == R.id.common_left) finish() }
        // After recreation the FragmentManager restores the list fragment itself, so replacing it
        // again would discard that restored fragment.
        if (savedInstanceState == null) {
            val params = NewsListParams()
            params.title = title
            params.classId = intent.getStringExtra("classId")
            val service = RouteServiceManager.provide(INewsListFragmentService::class.java, "/newslist/news_list_fragment_service")
            supportFragmentManager.beginTransaction()
                .replace(R.id.xinguiyang_list, service.getNewsListFragment(params))
                .commit()
        }
    }
}
