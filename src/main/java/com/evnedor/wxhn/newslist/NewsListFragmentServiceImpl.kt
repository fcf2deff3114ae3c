package com.evnedor.wxhn.newslist

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.auto.service.AutoService

/**
 * The news list service, found both by its route and through ServiceLoader. Until the channel
 * list page comes in, a channel's page is a plain page naming it.
 */
@Route(path = "/newslist/news_list_fragment_service")
@AutoService(INewsListFragmentService::class)
class NewsListFragmentServiceImpl : INewsListFragmentService {
    override fun init(context: Context?) {
    }

    override fun getNewsListFragment(params: NewsListParams): Fragment {
        val fragment = ChannelPageFragment()
        fragment.arguments = Bundle().apply { putSerializable("NewsListFragmentParams", params) }
        return fragment
    }

    class ChannelPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val params = requireArguments().getSerializable("NewsListFragmentParams") as NewsListParams
            return TextView(inflater.context).apply {
                gravity = Gravity.CENTER
                text = params.title
            }
        }
    }
}
