/*
 * Provides the top-headline list item view. It supplies its layout id to the base class. In
 * setDataToView it resizes the picture before passing the model to the generated data binding.
 */
package com.evnedor.wxhn.newslist.home.views.toppic

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.base.util.Tools

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopHeadViewBinding

@SuppressLint("ViewConstructor")
class TopPicView(context: Context?,isAddEasySwipeMenuLayout: Boolean) :
    BaseNewsListItemView<NewsListItemTopHeadViewBinding, TopPicViewModel>(
        context,isAddEasySwipeMenuLayout
    ) {
    override fun setViewLayoutId(): Int {
        return R.layout.news_list_item_top_head_view
    }

    override fun setDataToView(data: TopPicViewModel) {
        // Width is the full screen width and height comes from Tools.get_zhuanti_image_height.
        // This replaces whatever size the layout file declares.
        dataBinding.topPicImage.layoutParams =
            LinearLayout.LayoutParams(
                Tools.get_screenWidth(context),
                Tools.get_zhuanti_image_height(context)
            )
        // Binding expressions in the layout read their values from this model.
        dataBinding.setViewModel(data)
    }

    /**
     * Left empty, so tapping the row triggers nothing in this class.
     */
    override fun onRootClick(view: View?) {

    }
}
