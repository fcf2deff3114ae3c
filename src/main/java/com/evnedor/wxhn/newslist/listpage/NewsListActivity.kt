package com.evnedor.wxhn.newslist.listpage

import android.os.Bundle
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.router.newslist.NewsListStringType
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.NewsListActivityBinding
import com.evnedor.wxhn.newslist.home.NewsCategoryFragment

/**
 * A list page: a title bar over a news list (news_list_activity); the intent's extras tell which
 * list. Its routes are the pages below.
 */
open class NewsListActivity : BaseSlideBackActivity() {
    /** The list the page shows, from the intent's extras. */
    open fun listParams(): NewsListParams {
        val params = NewsListParams()
        params.title = intent.getStringExtra("title")
        params.type = intent.getStringExtra("type")
        return params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NewsListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val params = listParams()
        initCommonTitleBar(params.title) { if (it.id == R.id.common_left) finish() }
        if (savedInstanceState == null) {
            val fragment = NewsCategoryFragment()
            fragment.arguments = Bundle().apply { putSerializable("NewsListFragmentParams", params) }
            supportFragmentManager.beginTransaction().replace(R.id.news_list_fragment_id, fragment).commit()
        }
    }
}

/**
 * A column's page from a link (news/openChannel): the channel ParentID (and its sub-channels), or the
 * channels classIds together, or the group juhe_classid; lbo is its carousel.
 */
@Route(path = "/xhnnews/cloumn/first")
class ColumnActivity : NewsListActivity() {
    override fun listParams(): NewsListParams {
        val params = NewsListParams()
        params.title = intent.getStringExtra("ParentName")
        params.classId = intent.getStringExtra("ParentID")
        params.url = intent.getStringExtra("classIds")
        params.type = intent.getStringExtra("type")
        params.bannerUrl = intent.getStringExtra("lbo")
        params.from = intent.getStringExtra("from")
        intent.getStringExtra("juhe_classid")?.let {
            params.classId = it
            params.type = NewsListStringType.GROUP.value
        }
        return params
    }
}

/**
 * A sub-column's page (news/openOtherNews, openGreatVideoPage): the channel classid under its title.
 */
@Route(path = "/xhnnews/cloumn/subColumnTab")
class SubColumnActivity : NewsListActivity() {
    override fun listParams(): NewsListParams {
        val params = NewsListParams()
        params.title = intent.getStringExtra("title")
        params.classId = intent.getStringExtra("classid")
        return params
    }
}

/**
 * The pushed news ("要闻推送"): newest first, under their days.
 */
@Route(path = "/xhnnews/pushlist")
class PushListActivity : NewsListActivity() {
    override fun listParams(): NewsListParams = super.listParams().apply {
        type = NewsListStringType.YAO_WEN_TUI_SONG.value
    }
}
