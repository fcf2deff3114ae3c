/*
 * Supplies the single article list page of an account's personal page. Each `getItem` call builds
 * fresh `NewsListParams` marked as a personal-page list, carrying the account id and type. It then
 * asks the router service for a news list fragment built from those params.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType

/**
 * 新湖南号个人主页 -> 文章列表Adapter
 * @param accountId 账号id
 */
class XHNHPersonalPageAdapter(private val accountId: String, private val type:String? = "-1", fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val params = NewsListParams()
        //设置API参数
        params.personalPageType = type
        params.personalPageId = accountId
        params.type = NewsListStringType.XIN_HU_NAN_HAO_PERSONAL_PAGE_LIST.value
        params.isPersonalPage = true
        params.isXinHuNanHao = true
        // The fragment comes from the service registered under this path rather than being
        // constructed here.
        return RouteServiceManager.provide(INewsListFragmentService::class.java, "/newslist/news_list_fragment_service")
            .getNewsListFragment(params)//获取Fragment
    }

    override fun getCount(): Int {
        // Only one page, so `getItem` never looks at `position`.
        return 1
    }

    fun getFragmentAt(container: ViewPager?, pos: Int): Fragment {
        // `instantiateItem` returns the fragment already held for `pos` if there is one, and
        // otherwise creates it through `getItem`. The container must be non-null, or `!!` throws.
        return super.instantiateItem(container!!, pos) as Fragment
    }
}
