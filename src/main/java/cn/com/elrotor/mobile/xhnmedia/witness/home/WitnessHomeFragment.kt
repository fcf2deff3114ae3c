/*
 * Shows a loading state, asks the presenter for the witness categories, then fills a pager with
 * one list fragment per category and ties the tab strip to it. A failure shows the error view,
 * whose retry asks for the categories again.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean

/**
 * The 目击者 page: a strip of the witness categories over one WitnessListFragment per category.
 */
class WitnessHomeFragment : BaseMvpFragment<WitnessHomePresenter>(), WitnessHomePresenter.IWitnessHomeView {

    override fun setContentView(): Int {
        return R.layout.fragment_witness_home
    }

    override fun createPresenter(): WitnessHomePresenter {
        return WitnessHomePresenter()
    }

    /**
     * The retry action given to initTips reloads the categories, so a failed load can be tried
     * again from the error view.
     */
    override fun init() {
        initTips(findViewById(R.id.witness_pager), { presenter.loadCategories() })
        showLoading(true)
        presenter.loadCategories()
    }

    override fun showCategories(categories: List<ChannelListBean.Channel>) {
        hideLoading()
        hideError()
        val pager = findViewById(R.id.witness_pager) as ViewPager
        // A new adapter is made for each answer. BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager
        // report visibility through setUserVisibleHint rather than by holding off-screen fragments
        // at STARTED.
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount(): Int = categories.size

            override fun getItem(position: Int): Fragment {
                val fragment = WitnessListFragment()
                // The classId argument is all a list fragment is given about its category.
                fragment.arguments = Bundle().apply { putString("classId", categories[position].classid) }
                return fragment
            }

            // The strip takes each tab's text from this title, the category name.
            override fun getPageTitle(position: Int): CharSequence? = categories[position].classname
        }
        val strip = findViewById(R.id.witness_category_strip) as MySmartTabLayout
        strip.setCustomTabView(R.layout.item_witness_category, R.id.custom_tab_title)
        strip.setViewPager(pager)
    }

    override fun onCategoriesError(error: String?) {
        showError(true, error)
    }
}
