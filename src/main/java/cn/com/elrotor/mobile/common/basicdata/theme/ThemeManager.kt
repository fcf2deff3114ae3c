package cn.com.elrotor.mobile.common.basicdata.theme

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import cn.com.elrotor.mobile.common.R
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg

/**
 * The theme the app config sets: the news top bar background and the text colour on it. Bound
 * views follow changes.
 */
class ThemeManager private constructor() {

    companion object {
        @Volatile
        private var instance: ThemeManager? = null

        @JvmStatic
        fun getInstance(): ThemeManager {
            return instance ?: synchronized(ThemeManager::class.java) {
                instance ?: ThemeManager().also { instance = it }
            }
        }
    }

    var newsTopBg: NewsTopBg? = null
        private set

    /**
     * The top bar text colour, null for the views' own colour.
     */
    private val textColor = MutableLiveData<Int?>(null)

    init {
        refresh()
    }

    fun setNewsTopBg(newsTopBg: NewsTopBg?) {
        this.newsTopBg = newsTopBg
        textColor.postValue(parseColor(newsTopBg?.textColor))
    }

    /**
     * Reads the background stored by the last app config again.
     */
    fun refresh() {
        val json = SharedPreferencesTools.getNewsTopbg(BaseApplication.INSTANCE)
        setNewsTopBg(if (TextUtils.isEmpty(json)) null else GsonUtils.fromLocalJson(json, NewsTopBg::class.java))
    }

    /**
     * Colours the text view with the theme's text colour while the owner lives; without one it
     * keeps its own colour.
     */
    fun bindTextColor(owner: LifecycleOwner, textView: TextView) {
        val ownColor = textView.currentTextColor
        textColor.observe(owner) { color -> textView.setTextColor(color ?: ownColor) }
    }

    /**
     * Colours the tab titles of a top bar's strip with the theme's text colour while the owner
     * lives, as bindTextColor does for one text.
     */
    fun bindTabLayoutTheme(owner: LifecycleOwner, tabLayout: SmartTabLayout?, adapter: PagerAdapter?, viewPager: ViewPager, allFull: Boolean) {
        val count = adapter?.count ?: return
        for (i in 0 until count) {
            (tabLayout?.getTabAt(i)?.findViewById<TextView>(R.id.custom_tab_title) ?: continue).let { bindTextColor(owner, it) }
        }
    }

    private fun parseColor(color: String?): Int? {
        return try {
            if (TextUtils.isEmpty(color)) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
