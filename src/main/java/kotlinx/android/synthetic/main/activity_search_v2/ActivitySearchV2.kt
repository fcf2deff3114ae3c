/*
 * Gives any Activity typed getters for the views of activity_search_v2, with ids from the
 * xhnsearch module's R. The getters keep no state: every read searches the window with
 * findViewById and casts to the declared type. The !! throws if the id is missing, for example
 * before setContentView or in an activity that shows another layout.
 */
package kotlinx.android.synthetic.main.activity_search_v2

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.xhnsearch.R
import com.angcyo.tablayout.DslTabLayout

/*
 * The views of activity_search_v2 that the search screen names, as the Kotlin Android Extensions
 * plug-in made them: each looks its view up by the same id.
 */
val Activity.rootView: LinearLayout
    get() = findViewById<LinearLayout>(R.id.rootView)!!

/**
 * Each read repeats the tree search, so code that uses editSearch many times can keep it in a
 * local.
 */
val Activity.editSearch: EditText
    get() = findViewById<EditText>(R.id.editSearch)!!

val Activity.btnClear: ImageView
    get() = findViewById<ImageView>(R.id.btnClear)!!

val Activity.btnCancel: TextView
    get() = findViewById<TextView>(R.id.btnCancel)!!

val Activity.flipper: ViewFlipper
    get() = findViewById<ViewFlipper>(R.id.flipper)!!

/**
 * A NestedScrollView takes only one direct child, so its content must sit inside a single
 * container.
 */
val Activity.search_nested_scrollview: NestedScrollView
    get() = findViewById<NestedScrollView>(R.id.search_nested_scrollview)!!

val Activity.historyFrameLayout: LinearLayout
    get() = findViewById<LinearLayout>(R.id.historyFrameLayout)!!

val Activity.btnHistoryClear: TextView
    get() = findViewById<TextView>(R.id.btnHistoryClear)!!

val Activity.historyRecyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.historyRecyclerView)!!

val Activity.hot_search_list_layout_id: LinearLayout
    get() = findViewById<LinearLayout>(R.id.hot_search_list_layout_id)!!

val Activity.hotSearchRecyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.hotSearchRecyclerView)!!

val Activity.xiangwen_id: TextView
    get() = findViewById<TextView>(R.id.xiangwen_id)!!

val Activity.tablayout_viewpager: LinearLayout
    get() = findViewById<LinearLayout>(R.id.tablayout_viewpager)!!

/**
 * DslTabLayout comes from an outside tab library, so the cast fails if the layout puts another
 * class at search_result_tablayout.
 */
val Activity.search_result_tablayout: DslTabLayout
    get() = findViewById<DslTabLayout>(R.id.search_result_tablayout)!!

/**
 * This is the androidx ViewPager rather than ViewPager2, so it is paged through a PagerAdapter.
 */
val Activity.mSearchResultViewPager: ViewPager
    get() = findViewById<ViewPager>(R.id.mSearchResultViewPager)!!

val Activity.search_filter_layout_id: LinearLayout
    get() = findViewById<LinearLayout>(R.id.search_filter_layout_id)!!

val Activity.select_text: TextView
    get() = findViewById<TextView>(R.id.select_text)!!

val Activity.search_option_layout_id: LinearLayout
    get() = findViewById<LinearLayout>(R.id.search_option_layout_id)!!

/**
 * The option title's layout, text and image have three separate ids, each looked up on its own, so
 * reading all three walks the tree three times.
 */
val Activity.search_filter_option_title_layout_id: LinearLayout
    get() = findViewById<LinearLayout>(R.id.search_filter_option_title_layout_id)!!

val Activity.search_filter_option_title_textview_id: TextView
    get() = findViewById<TextView>(R.id.search_filter_option_title_textview_id)!!

val Activity.search_filter_option_title_imageview_id: ImageView
    get() = findViewById<ImageView>(R.id.search_filter_option_title_imageview_id)!!

val Activity.search_filter_option_all_content_layout_id: LinearLayout
    get() = findViewById<LinearLayout>(R.id.search_filter_option_all_content_layout_id)!!

val Activity.search_filter_option_all_content_textview_id: TextView
    get() = findViewById<TextView>(R.id.search_filter_option_all_content_textview_id)!!

val Activity.search_filter_option_all_content_imageview_id: ImageView
    get() = findViewById<ImageView>(R.id.search_filter_option_all_content_imageview_id)!!
