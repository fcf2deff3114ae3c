/*
 * Banner pager adapter that builds each page by inflating a layout and filling it from the
 * EditorBannerItemViewModel at that position: a location row or class label, comment count, tag,
 * image, and a title greyed once the news is read. Clicking a page routes to its target and
 * records the read. The items field is the constructor's list itself, and getItems returns it
 * live, so a change made through any of them reaches the others.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.router.IntentUtil

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.readhistory.UpdateNewsListReadHistory

/**
 * 资讯编辑轮播框
 */
class EditorBannerViewAdapter(context: Context, data: ArrayList<EditorBannerItemViewModel>): PagerAdapter() {
    private var items: ArrayList<EditorBannerItemViewModel> = data
    private var context: Context = context
    /**
     * Created once from the constructor context and reused for every page.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so the key and the view are the
        // same object.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Not attached here; the view is added to the container at the end of instantiateItem, as
        // PagerAdapter expects.
        val itemView = inflater.inflate(R.layout.item_editor_banner_layout, container, false)
        itemView.findViewById<TextView>(R.id.title).text = items[position].title
        // isEmpty is true for null or empty text, and either case hides the location row and shows
        // the class label instead.
        if (TextUtils.isEmpty(items[position].location)) {
            itemView.findViewById<LinearLayout>(R.id.location_layout).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.classcn).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.classcn).text = items[position].classCn
        } else {
            itemView.findViewById<TextView>(R.id.classcn).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.location_layout).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.location).text = items[position].location
        }
        CommonBindingAdapters.setCommentNumber(
            itemView.findViewById<TextView>(R.id.comment_number),
            items[position].commentNumber
        )
        CommonBindingAdapters.setListItemTag(
            itemView.findViewById<TextView>(R.id.list_item_tag),
            items[position].tag
        )
        CommonTools.loadImage(context, items[position].imageUrl, itemView.findViewById<ImageView>(R.id.news_banner_img),
                R.drawable.default_pic, R.drawable.default_pic)
        // Both branches set a colour so every freshly inflated page gets one explicitly: a newsId
        // recorded as read gives gray, and any other gives the normal title colour.
        if (SharedPreferencesTools.getNewsReadHistory(items[position].newsId)){
            itemView.findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, R.color.gray))
        }else{
            itemView.findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, R.color.list_item_title_color))
        }
        // After replaceItems, a page already built keeps this old model until the pager recreates
        // it.
        val boundModel = items[position]
        itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The item is the one this page was built from, taken when the page was created.
                val clickModel = boundModel
                // Routes first, then records the read with this page view, then adds the news
                // parsed from newsListString as News_list.
                IntentUtil.startActivityByRouter(context, clickModel.router)
                val updateNewsListReadHistory = UpdateNewsListReadHistory.Companion
                updateNewsListReadHistory.updateReadHistory(context, clickModel.newsId, updateNewsListReadHistory.getHistoryType(),itemView)
                updateNewsListReadHistory.addReadNews(GsonUtils.fromLocalJson(clickModel.newsListString, News_list::class.java))
            }
        })
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the view returned by instantiateItem.
        container.removeView(`object` as View)
    }

    fun replaceItems(data: ArrayList<EditorBannerItemViewModel>){
        // Clears and refills the list in place, so the caller's list changes too, and getCount
        // follows the new size at once.
        items.clear()
        items.addAll(data)
    }

    fun getItems(): MutableList<EditorBannerItemViewModel>{
        return items
    }
}
