/*
 * Holds the recommended-account item view models for a focus screen in a mutable list that other
 * code fills and reads.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import cn.com.elrotor.mobile.base.customview.BaseViewModel

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

import java.util.ArrayList

class XinHuNanHaoFocusViewModel: BaseViewModel() {
    // 用来放置推荐的关注viewModel
    var recommendList = ArrayList<XinHuNanHaoRecommendItemViewModel>()
}
