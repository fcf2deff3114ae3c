/*
 * Shows one leader's detail page: a name, a scrollable description, a portrait, and a ViewPager of
 * up to two pages (related news and introduction) switched by a RadioGroup. onCreate calls
 * initViews first, so the views and listeners exist before any data arrives. It then reads the
 * leader from the intent's "map" JSON. In the Xinhunan build it rebuilds the leader from a server
 * response before calling bindLeaderData; otherwise it binds at once. bindLeaderData builds the
 * page list from the leader's class_status and show_resume flags, and the two listeners in
 * initViews keep the checked button and the current page in sync.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng

import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.XZ_leader
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.views.marqueeview.Utils
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter.LeaderDetailAdapter
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LeaderDetailActivity : BaseSlideBackActivity() {
    /**
     * Holds the leader parsed from the intent; in the Xinhunan build it is replaced by the copy
     * built from the server response, and the page fragments read their data from it.
     */
    private var leader: XZ_leader? = null
    private var leaderImage: ImageView? = null
    private var nameText: TextView? = null
    private var descText: TextView? = null

    private var tabGroup: RadioGroup? = null
    private var relatedButton: RadioButton? = null
    private var introButton: RadioButton? = null
    private var contentPager: ViewPager? = null

    private var pagerAdapter: LeaderDetailAdapter? = null
    /**
     * Page order here is the pager's page order; it is rebuilt on each bindLeaderData call.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var headImage: ImageView? = null
    /**
     * Passes the whole current leader to LLJSFragment as JSON under "leader_info", so the fragment
     * sees whatever leader is set when this runs.
     */
    private fun createIntroFragment(): Fragment {
        val fragment = LLJSFragment()
        val arguments = Bundle()
        arguments.putString("leader_info", GsonUtils.toJson(leader))
        fragment.setArguments(arguments)
        return fragment
    }

    private fun createRelatedNewsFragment(): Fragment {
        val params = NewsListParams()
        // Relies on leader being non-null; it is only called from bindLeaderData after its null
        // checks.
        params.title = leader!!.title
        params.classId = leader!!.id.toString()
        // The build flag picks which news-list kind the shared list fragment loads for this
        // leader's id.
        if (BaseApplication.sIsXinhunan) {
            params.type = NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.value
        } else {
            params.type = NewsListStringType.XIANGXIANG_LEADER_NEWS.value
        }
        val newsListFragmentService = RouteServiceManager.provide(
            INewsListFragmentService::class.java,
            "/newslist/news_list_fragment_service"
        )
        return newsListFragmentService.getNewsListFragment(params)
    }

    private fun initViews() {
        common_left = findViewById<View>(R.id.common_left) as ImageButton
        leaderImage = findViewById<View>(R.id.iv_leader) as ImageView
        nameText = findViewById<View>(R.id.tv_name) as TextView
        descText = findViewById<View>(R.id.tv_desc) as TextView
        // Font size is the dimension in pixels plus the global sTextSizeProgress value, converted
        // to sp; for example, a 32 px dimension with progress 4 gives 36 px before conversion.
        nameText!!.setTextSize(
            Utils.px2sp(
                BaseApplication.INSTANCE!!, BaseApplication.INSTANCE!!.getResources()
                    .getDimension(R.dimen.x16) + BaseApplication.sTextSizeProgress.value!!
            )
        )
        descText!!.setTextSize(
            Utils.px2sp(
                BaseApplication.INSTANCE!!,
                BaseApplication.INSTANCE!!.getResources()
                    .getDimension(R.dimen.x14) + BaseApplication.sTextSizeProgress.value!!
            )
        )
        descText!!.setMovementMethod(ScrollingMovementMethod())
        tabGroup = findViewById<View>(R.id.rg_xz_detail) as RadioGroup
        relatedButton = findViewById<View>(R.id.rb_xgxw) as RadioButton
        introButton = findViewById<View>(R.id.rb_lljs) as RadioButton
        contentPager = findViewById<View>(R.id.vp_xz_detail) as ViewPager
        // The back button finishes through the overridden finish(), so it gets the slide-out
        // animation, and then logs the event.
        common_left.setOnClickListener {
            finish()
            Monitor.getInstance().onEvent("xiangzheng_leader_back")
        }
        // Maps the checked button to a page index: rb_xgxw to 0 and rb_lljs to 1. Each choice also
        // logs its own event.
        tabGroup!!.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_xgxw) {
                contentPager!!.currentItem = 0
                Monitor.getInstance().onEvent("xiangzheng_correlation")
            } else if (checkedId == R.id.rb_lljs) {
                contentPager!!.currentItem = 1
                Monitor.getInstance().onEvent("xiangzheng_introduce")
            }
        }
        contentPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Runs when the page is swiped; checking the button fires the checked-change listener
            // above, which sets the same page again.
            override fun onPageSelected(position: Int) {
                // the second page's button is the group's third child
                tabGroup!!.check(tabGroup!!.getChildAt(if (position == 1) 2 else position).id)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The exit animation is applied on every finish, not only on the back button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leader_detail)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
            this,
            true,
            false,
            findViewById(R.id.activity_leader_detail_main)
        )
        initViews()
        // Parsed after initViews, so bindLeaderData can use the views; the id read from here is
        // the one sent to the server.
        leader =
            GsonUtils.fromLocalJson<XZ_leader>(intent.getStringExtra("map"), XZ_leader::class.java)
        if (BaseApplication.sIsXinhunan) {
            // reload the leader from the server before showing it
            lifecycleScope.launch {
                val response =
                    VocRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
                        .getLeaderDetail(BaseApplication.sAppId, leader?.id)
                // Only Success binds the page; the three error branches only show a toast, so the
                // views keep their layout defaults.
                when (response) {
                    is NetworkResponse.Success -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            val data = response.body.data
                            val xzleader = XZ_leader()
                            // The server's topicId becomes the id that later drives the
                            // related-news list, while the id passed in is kept in leaderId.
                            xzleader.id = data?.topicId
                            xzleader.show_resume = data?.showResume
                            xzleader.class_status = data?.classStatus
                            xzleader.picUrl = data?.pic
                            xzleader.title = data?.title
                            xzleader.absContent = data?.absContent
                            // keyWords copies the title because bindLeaderData shows keyWords as
                            // the name and stops early when it is null.
                            xzleader.keyWords = data?.title
                            xzleader.leaderId = leader?.id
                            leader = xzleader
                            bindLeaderData()
                        }

                    }
                    is NetworkResponse.ApiError -> MyToast.show(response.body?.toString())
                    is NetworkResponse.NetworkError -> MyToast.show(response.error?.message)
                    is NetworkResponse.UnknownError -> MyToast.show(response.error?.message)
                }
            }
        } else {
            bindLeaderData()
        }

    }

    private fun bindLeaderData() {
        // When leader, keyWords or absContent is null, nothing is bound and the pager never gets
        // an adapter.
        if (leader == null) return
        if (leader!!.keyWords == null) return
        if (leader!!.absContent == null) return
        nameText!!.text = leader!!.keyWords
        descText!!.text = leader!!.absContent
        val options = RequestOptions()
        options.run {
            placeholder(R.mipmap.icon_defult_xz_leader_head)
            error(R.mipmap.icon_defult_xz_leader_head)
            centerCrop()
        }
        Glide.with(this).load(leader!!.picUrl).apply(options).into(leaderImage!!)
        fragments = ArrayList()
        // Each flag equal to "1" adds one page and shows its button. For example, class_status "1"
        // and show_resume "0" give only the related-news page with relatedButton visible.
        if (BaseApplication.sIsXinhunan) {
            if (TextUtils.equals(leader!!.class_status, "1")) {
                relatedButton!!.setVisibility(View.VISIBLE)
                fragments!!.add(createRelatedNewsFragment())
            } else {
                relatedButton!!.setVisibility(View.GONE)
            }
            if (TextUtils.equals(leader!!.show_resume, "1")) {
                introButton!!.setVisibility(View.VISIBLE)
                fragments!!.add(createIntroFragment())
            } else {
                introButton!!.setVisibility(View.GONE)
            }
        } else {
            // In this build the buttons' labels are swapped, so relatedButton stands for the
            // introduction page, which is added first, and introButton for related news.
            relatedButton!!.setText(resources.getString(R.string.xiangzheng_leader_lljs))
            introButton!!.setText(resources.getString(R.string.xiangzheng_leader_related_news))
            if (TextUtils.equals(leader!!.show_resume, "1")) {
                relatedButton!!.setVisibility(View.VISIBLE)
                fragments!!.add(createIntroFragment())
            } else {
                relatedButton!!.setVisibility(View.GONE)
            }
            if (TextUtils.equals(leader!!.class_status, "1")) {
                introButton!!.setVisibility(View.VISIBLE)
                fragments!!.add(createRelatedNewsFragment())
            } else {
                introButton!!.setVisibility(View.GONE)
            }
        }
        // When only the second button is visible, it is checked so that the visible button is the
        // selected one; this happens before the adapter is set.
        if (relatedButton!!.getVisibility() != View.VISIBLE) {
            if (introButton!!.getVisibility() == View.VISIBLE) {
                tabGroup!!.check(R.id.rb_lljs)
            }
        }
        // The tab bar is shown only when both pages exist; with a single page the pager shows it
        // alone.
        tabGroup!!.setVisibility(if (fragments!!.size > 1) View.VISIBLE else View.GONE)
        // Creates a new adapter from the current fragment list, so a second bind replaces the
        // pages.
        pagerAdapter = LeaderDetailAdapter(supportFragmentManager, fragments)
        contentPager!!.adapter = pagerAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Recomputes both sizes with the same formula as initViews, so a new sTextSizeProgress value
     * is applied when the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        nameText!!.setTextSize(
            Utils.px2sp(
                BaseApplication.INSTANCE!!, BaseApplication.INSTANCE!!.getResources()
                    .getDimension(R.dimen.x16) + BaseApplication.sTextSizeProgress.value!!
            )
        )
        descText!!.setTextSize(
            Utils.px2sp(
                BaseApplication.INSTANCE!!,
                BaseApplication.INSTANCE!!.getResources()
                    .getDimension(R.dimen.x14) + BaseApplication.sTextSizeProgress.value!!
            )
        )
    }
}
