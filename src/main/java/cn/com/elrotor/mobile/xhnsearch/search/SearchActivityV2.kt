/*
 * Runs a search screen: a query box, a saved history list and a grid of hot search words share one
 * page, and a flipper swaps that page for a tabbed result pager once a search runs. The keyboard
 * search key, a history tap, a hot word event, a filter change and the try-all-content event all
 * end in doSearch. doSearch falls back to the intent keyword, stores the word in per-type history,
 * and then either feeds the pager adapter or opens SearchResultActivity. The title/all-content
 * filter choice lives in shared preferences under FILTER_PREF_KEY, and filterRestorePending
 * decides whether onDestroy resets it to title search.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchInstance
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListUpdateEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.search.hotsearchview.HotSearchEvent
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.SearchResultFragmentAdapter
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryToSearchAllContentEvent
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ChipsLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.angcyo.tablayout.delegate.ViewPager1Delegate

import kotlinx.android.synthetic.main.activity_search_v2.*

import org.jetbrains.anko.internals.AnkoInternals

@Route(path = "/xhnsearch/search_v2")
class SearchActivityV2 : BaseSlideBackActivity(), View.OnClickListener {

    companion object {
        /**
         * Boolean preference read with default true: true selects title search, false selects
         * all-content search; it outlives the activity, so the next open starts with the last
         * choice.
         */
        val FILTER_PREF_KEY: String = "search_option_filter_type_title_selected_pref_key"

        /**
         * Holds whether an empty or last result page offers to search all content; nothing writes
         * it, so the offer is on.
         */
        val TryAllKey: String = "search_option_try_all_content_pref_key"
    }
    var searchType: Int = 0 //搜索类型
    /**
     * Keyword from the launching intent; it is shown only as the hint and is searched by doSearch
     * when the box is empty.
     */
    var keyword: String? = null
    private lateinit var historyPrefs: SharedPreferences
    private lateinit var historyAdapter: HistoryRvAdapter
    /**
     * Set when the try-all-content event switched the stored filter away from title search;
     * onDestroy then writes title search back, and an explicit filter pick by the user clears it.
     * Example: title stored, event arrives, flag true and pref false; closing the screen sets the
     * pref back to true.
     */
    private var filterRestorePending = false

    /**
     * History is keyed by searchType as a string, so only this type's list is cleared; the frame
     * is hidden here because refreshHistoryList never hides it.
     */
    private fun clearSearchHistory() {
        SharedPreferencesTools.clearSearchHistory(searchType.toString())
        historyFrameLayout.visibility = View.GONE
    }

    /**
     * Searches the given word, or the intent keyword when the word is empty. isAllOnly is passed
     * to the pager adapter and is true only from the try-all-content event.
     */
    private fun doSearch(keyword: String, isAllOnly: Boolean) {
        var keyword = keyword
        // Replaces the always-visible soft input mode set in onCreate, so the keyboard stays down
        // over the results.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        editSearch.isCursorVisible = false
        // Empty input with an intent keyword copies that keyword into the box and searches it;
        // with neither, only the toast below is shown and nothing is saved.
        if (TextUtils.isEmpty(keyword)) {
            if (!TextUtils.isEmpty(this.keyword)) {
                editSearch.setText(this.keyword)
                editSearch.setSelection(keyword.length)
                keyword = this.keyword.toString()
            } else {
                keyword = ""
            }
        }
        if (!TextUtils.isEmpty(keyword)) {
            Tools.hideKeyBoard(this)
            // Saving before refreshing puts the new word at the head of the chips straight away.
            saveSearchHistory(keyword)
            refreshHistoryList()

            editSearch.setSelection(keyword.length)
            //统一搜索
            when (searchType) {
                // Types 0 and 1 search inside this activity; any other type, including 3, hands
                // the keyword to SearchResultActivity. The pager reads the box text, and every
                // caller puts the word in the box before calling, so both agree.
                0, 1 -> {
                    //原生搜索
                    (mSearchResultViewPager.adapter as SearchResultFragmentAdapter)
                        .searchKeyword(editSearch.text.toString(), isAllOnly)
                    // Child 1 of the flipper is the result pager; child 0 is the history and
                    // hot-word page that textWatcher and the clear paths return to.
                    flipper.displayedChild = 1
                    //如果是搜索外链结构, 默认显示外链页
                    if (searchType == 1) {
                        mSearchResultViewPager.currentItem = 5
                    } else {
                        mSearchResultViewPager.currentItem = 0
                    }
                }
                else -> { //跳转到搜索结果页
                    // Sends type and keyword under the same extra keys that readIntentExtras
                    // reads.
                    AnkoInternals.internalStartActivity(
                        this,
                        SearchResultActivity::class.java,
                        arrayOf(Pair("type", searchType), Pair("keyword", keyword))
                    )
                }
            }

        } else {
            MyToast.show(mContext, "请输入关键词")
        }
    }
    /**
     * A null token, such as when no view holds focus, leaves the keyboard as it is.
     */
    private fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
            val manager = systemService as InputMethodManager
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Must run before setupViews, which branches on searchType and for type 2 replaces the hint
     * set here.
     */
    private fun readIntentExtras() {
        searchType = intent.getIntExtra("type", 0)
        keyword = intent.getStringExtra("keyword")
        //如果统一app存在type==0的id, 那么重新给它固定的id=3
        if (searchType == 0) {
            // Example: launched with type 0 in an app whose app_type string is "1", searchType
            // becomes 3, so searches open SearchResultActivity and history uses key "3".
            if (resources.getString(R.string.app_type) == "1")
                searchType = 3
        }
        if (!TextUtils.isEmpty(keyword)) {
            editSearch.hint = keyword
        }
    }

    private fun setupHistoryList() {
        // The chips layout wraps history words into rows; the adapter starts empty and
        // refreshHistoryList fills it, so this must run first because historyAdapter is lateinit.
        historyRecyclerView.setHasFixedSize(true)
        val layoutManager = ChipsLayoutManager()
        layoutManager.setAutoMeasureEnabled(true)
        historyRecyclerView.layoutManager = layoutManager
        historyAdapter = HistoryRvAdapter(R.layout.item_search_history_layout, ArrayList<String>())
        // Tapping a chip puts the word in the box and runs a normal, not all-only, search.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            editSearch.setText(adapter.getData()[position].toString())
            doSearch(editSearch.text.toString(), false)
        }
        historyRecyclerView.adapter = historyAdapter
    }

    /**
     * Shows and fills the history only when this type's stored list is non-empty; an empty list
     * leaves the frame's visibility unchanged.
     */
    private fun refreshHistoryList() {
        if (SharedPreferencesTools.getSearchHistoryList(searchType.toString()).size > 0) {
            historyFrameLayout.visibility = View.VISIBLE
            val historyList = SharedPreferencesTools.getSearchHistoryList(searchType.toString())
            historyAdapter.setNewData(historyList)
        }
    }

    /**
     * 先不显示tab layout
     */
    private fun hideTabLayout() {
        tablayout_viewpager.visibility = View.GONE
    }

    private fun setupViews() {
        btnCancel.setOnClickListener(this)
        btnClear.setOnClickListener(this)
        btnHistoryClear.setOnClickListener(this)
        editSearch.addTextChangedListener(textWatcher)
        editSearch.setOnClickListener {
            editSearch.isCursorVisible = true
        }
        // Returning false lets the editor's default handling of the action continue after the
        // search.
        editSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val systemService =
                    editSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                val manager = systemService as InputMethodManager
                manager.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                doSearch(editSearch.text.toString(), false)
            }
            return@OnEditorActionListener false
        })
        val drawable = ContextCompat.getDrawable(mContext, R.mipmap.search_search_icon)
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the icon is sized here to a
            // square of the x12 dimension.
            drawable.setBounds(
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.x12), resources.getDimensionPixelOffset(R.dimen.x12)
            )
        }
        editSearch.setCompoundDrawables(drawable, null, null, null)
        when(searchType) {
            0 -> {
                historyPrefs = getSharedPreferences("search_history", Context.MODE_PRIVATE)
            }
            2 -> {
                historyPrefs = getSharedPreferences("zhengwu_search_history", Context.MODE_PRIVATE)
                editSearch.hint = "搜索政务问政、投诉举报内容"
            }
            3 -> {
                historyPrefs = getSharedPreferences("search_history", Context.MODE_PRIVATE)
            }
        }


        //热门搜索列表
        hotSearchRecyclerView.adapter = HotSearchRecyclerViewAdapter()
        hotSearchRecyclerView.layoutManager = GridLayoutManager(this, 2)
        // Hidden until words arrive (onHotSearchListUpdate shows it).
        if (hotSearchRecyclerView.adapter!!.itemCount == 0) {
            hot_search_list_layout_id.visibility = View.GONE
        }

        //全文搜索,标题搜索
        search_filter_layout_id.setOnClickListener(this)
        search_filter_option_title_layout_id.setOnClickListener(this)
        search_filter_option_all_content_layout_id.setOnClickListener(this)
        search_option_layout_id.setOnClickListener(this)


        mSearchResultViewPager.adapter = SearchResultFragmentAdapter(supportFragmentManager)
        ViewPager1Delegate.install(mSearchResultViewPager, search_result_tablayout)
        // Keeps up to six pages on each side of the current one alive, so switching result tabs
        // does not recreate their fragments.
        mSearchResultViewPager.offscreenPageLimit = 6
        if (BaseApplication.sIsXinhunan == false) {
            xiangwen_id.visibility = View.GONE
        }
        // Restores the display of the stored filter; with no stored value, title search is shown.
        val filterType = SharedPreferencesTools.getCommonDataBoolean(FILTER_PREF_KEY, true)
        if (filterType) {
            showTitleFilter()
        } else {
            showAllContentFilter()
        }
        // Posted so it runs after layout, when the scroll view has a measured height; the pager is
        // then sized to match it.
        tablayout_viewpager.post {
            tablayout_viewpager.layoutParams.height =
                    search_nested_scrollview.measuredHeight
            tablayout_viewpager.requestLayout()
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window rectangle; a null or other view gives false. Example: box at left 20, top 100, 300
     * wide, 40 high; a touch at (50, 120) is inside, but (50, 140) on the bottom edge counts as
     * outside because the checks are strict.
     */
    private fun isTouchOutsideEditText(
        v: View?,
        event: MotionEvent
    ): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            val editText: EditText = v
            editText.getLocationInWindow(l)
            val left = l.get(0)
            val top = l.get(1)
            val bottom = top + editText.height
            val right = left + editText.width
            return !(event.x > left && (event.x < right) && (event.y > top) && (event.y < bottom))
        }
        return false
    }


    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // Emptying the box, by typing or by setText(""), hides the clear button and returns to the
        // history page; the results themselves are dropped only by the clear paths.
        override fun afterTextChanged(s: Editable) {
            if (s.length > 0) {
                btnClear.visibility = View.VISIBLE
            } else {
                btnClear.visibility = View.GONE
                flipper.displayedChild = 0
            }

        }
    }

    /**
     * Keeps at most ten words, newest first. A word already stored returns early and keeps its old
     * position. Example: ten stored words plus a new one make eleven, and the last, oldest one is
     * dropped.
     */
    private fun saveSearchHistory(newSearchWord: String) {
        val newHistory: MutableList<String> = ArrayList()
        if (SharedPreferencesTools.getSearchHistoryList(searchType.toString()).size > 0) {
            newHistory.addAll(SharedPreferencesTools.getSearchHistoryList(searchType.toString()))
        }
        if (newHistory.contains(newSearchWord)) {
            return
        }
        newHistory.add(0, newSearchWord)
        if (newHistory.size > 10) {
            newHistory.removeAt(newHistory.size - 1)
        }
        SharedPreferencesTools.setSearchHistory(
            searchType.toString(),
            GsonUtils.toJson(newHistory)
        )
    }

    /**
     * This method and showTitleFilter only change the display; their callers write the preference.
     */
    private fun showAllContentFilter() {
        search_filter_option_title_textview_id.setTextColor(Color.parseColor("#FF505154"))
        search_filter_option_all_content_textview_id.setTextColor(Color.parseColor("#FF191F24"))
        search_filter_option_title_textview_id.typeface = Typeface.DEFAULT
        search_filter_option_all_content_textview_id.typeface = Typeface.DEFAULT_BOLD
        search_filter_option_title_imageview_id.visibility = View.GONE
        search_filter_option_all_content_imageview_id.visibility = View.VISIBLE
        select_text.text = "全文搜索"
    }

    private fun showTitleFilter() {
        search_filter_option_title_textview_id.setTextColor(Color.parseColor("#FF191F24"))
        search_filter_option_all_content_textview_id
            .setTextColor(Color.parseColor("#FF505154"))
        search_filter_option_title_textview_id.typeface = Typeface.DEFAULT_BOLD
        search_filter_option_all_content_textview_id
            .typeface = Typeface.DEFAULT
        search_filter_option_title_imageview_id.visibility = View.VISIBLE
        search_filter_option_all_content_imageview_id.visibility = View.GONE
        select_text.text = "标题搜索"
    }

    @Subscribe
    fun onHotSearchListUpdate(event: HotSearchListUpdateEvent) {
        (hotSearchRecyclerView.adapter as HotSearchRecyclerViewAdapter).refreshData()
        // Shows the hot-word block once the refreshed adapter has items; nothing here hides it
        // again.
        if (hotSearchRecyclerView.adapter!!.itemCount > 0) {
            hot_search_list_layout_id.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onHotSearchEvent(event: HotSearchEvent) {
        // The box text is set first so the pager, which reads the box, searches the same word.
        editSearch.setText(event.keyword)
        doSearch(event.keyword, false)
    }

    /**
     * 修改搜索框选中为全文搜索, 并搜索
     */
    @Subscribe
    fun onTryToSearchAllContentEvent(event: TryToSearchAllContentEvent) {
        // 当前是标题搜索, 退出页面时恢复为标题搜索
        if(SharedPreferencesTools.getCommonDataBoolean(FILTER_PREF_KEY, true)) {
            filterRestorePending = true
        }
        showAllContentFilter()
        SharedPreferencesTools.setCommonDataBoolean(FILTER_PREF_KEY, false)
        // After 200 ms the option panel is hidden and the box's current text is searched with
        // isAllOnly true.
        search_option_layout_id.postDelayed({
            search_option_layout_id.visibility = View.GONE
            doSearch(editSearch.text.toString(), true)
        }, 200)
    }

    /**
     * Only ACTION_DOWN is checked, and the event is always passed to super, so the tap still
     * reaches its target after the keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                val token: IBinder = v!!.windowToken
                hideSoftInput(token)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // 如果编辑框有输入内容,则清除显示,并返回搜索界面
        if (!TextUtils.isEmpty(editSearch.text)) {
            editSearch.setText("")
            flipper.displayedChild = 0
            //清除统一搜索keyword和搜索结果页面
            (mSearchResultViewPager.adapter as SearchResultFragmentAdapter).destroyFragments()
        } else {
            finish()
        }
    }

    /**
     * The three filter cases return early and skip CommonTools.onViewClicked; every other id,
     * matched or not, reaches it.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCancel -> finish()
            R.id.btnClear -> {
                editSearch.setText("")
                flipper.displayedChild = 0
                //清除统一搜索keyword和搜索结果页面
                (mSearchResultViewPager.adapter as SearchResultFragmentAdapter).destroyFragments()
            }
            R.id.btnHistoryClear -> clearSearchHistory()
            /**
             * 全文检索按钮
             */
            R.id.search_filter_layout_id -> {
                Log.d("search_activity_v2", "search_filter_layout_id clicked.")
                // Toggles the filter option panel open or closed without changing the stored
                // filter.
                if (search_option_layout_id.visibility == View.GONE) {
                    search_option_layout_id.visibility = View.VISIBLE
                } else {
                    search_option_layout_id.visibility = View.GONE
                }
                return
            }

            /**
             * 标题搜索
             */
            R.id.search_filter_option_title_layout_id -> {
                // Stores title search, hides the panel after 200 ms and reruns the search on the
                // current text; with an empty box and no intent keyword, that rerun only shows the
                // toast.
                showTitleFilter()
                SharedPreferencesTools.setCommonDataBoolean(FILTER_PREF_KEY, true)
                search_option_layout_id.postDelayed({
                    search_option_layout_id.visibility = View.GONE
                    doSearch(editSearch.text.toString(), false)
                }, 200)
                // SearchActivityV2 页面中选择切换为其他模式
                filterRestorePending = false
                return
            }
            R.id.search_filter_option_all_content_layout_id -> {
                showAllContentFilter()
                SharedPreferencesTools.setCommonDataBoolean(FILTER_PREF_KEY, false)
                search_option_layout_id.postDelayed({
                    search_option_layout_id.visibility = View.GONE
                    doSearch(editSearch.text.toString(), false)
                }, 200)
                // SearchActivityV2 页面中选择切换为其他模式
                filterRestorePending = false
                return
            }
            // Tapping the panel's own area closes it without changing the filter.
            R.id.search_option_layout_id -> {
                search_option_layout_id.visibility = View.GONE
            }

        }
        CommonTools.onViewClicked(view)
    }

    /**
     * Order matters: readIntentExtras sets searchType before setupViews uses it, and
     * setupHistoryList creates the adapter before refreshHistoryList fills it. RxBus registration
     * precedes the hot-search refresh, so any update event that refresh posts finds this
     * subscriber.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_v2)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
                this, true, false, rootView
        )
        // Starts with the keyboard shown; doSearch switches it to hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        readIntentExtras()
        setupViews()
        setupHistoryList()
        refreshHistoryList()
        hideTabLayout()
        RxBus.getInstance().register(this)
        //先刷新一次
        HotSearchInstance.getInstance()!!.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first stops bus events from reaching the activity during teardown; the
        // filter restore and fragment cleanup follow.
        RxBus.getInstance().unregister(this)
        if (filterRestorePending) {
            SharedPreferencesTools.setCommonDataBoolean(FILTER_PREF_KEY, true)
        }
        //清除统一搜索keyword和搜索结果页面
        (mSearchResultViewPager.adapter as SearchResultFragmentAdapter).destroyFragments()
    }
}
