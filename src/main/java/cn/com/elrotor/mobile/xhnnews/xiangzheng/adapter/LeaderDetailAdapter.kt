package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of a leader's detail (related news, résumé), in the order the activity adds them.
 */
class LeaderDetailAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>?) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments!![position]

    override fun getCount(): Int = fragments?.size ?: 0
}
