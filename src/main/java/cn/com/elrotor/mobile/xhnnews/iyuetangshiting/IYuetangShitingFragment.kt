/*
 * The fragment's whole view is a bare FrameLayout with an id set in code. On first creation it
 * places the news list module's list page, titled with the yuetang_shiting string, inside that
 * frame as a child fragment. The page is looked up by route path, with no type or class id set.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetangshiting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.xhnnews.R

/**
 * The audio and video (视听) page of the news module: the news list module's list page of it.
 */
class IYuetangShitingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The child transaction below finds its container by this id, so the frame must carry it
        // even though no layout file is inflated.
        return FrameLayout(inflater.context).apply { id = R.id.yuetang_shiting_list }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is added only on the first creation; after a restore the child fragment manager
        // already holds it.
        if (savedInstanceState == null) {
            val params = NewsListParams()
            params.title = getString(R.string.yuetang_shiting)
            val service = RouteServiceManager.provide(INewsListFragmentService::class.java, "/newslist/news_list_fragment_service")
            childFragmentManager.beginTransaction()
                .replace(R.id.yuetang_shiting_list, service.getNewsListFragment(params))
                .commit()
        }
    }
}
