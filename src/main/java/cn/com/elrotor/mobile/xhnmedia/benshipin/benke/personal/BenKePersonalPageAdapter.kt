/*
 * Supplies the three pages of the account pager. Each page is a BenKePersonalListFragment for the
 * same account, with a different type. FragmentStatePagerAdapter calls getItem only when a page
 * has to be built, and it may save and drop pages that are out of view.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.list.BenKePersonalListFragment

class BenKePersonalPageAdapter(
    private val accountId: String,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Page 0 uses type 3, page 1 uses type 2 and page 2 uses type 0. The else branch also uses
        // type 0, but getCount keeps positions to 0 through 2.
        return when (position) {
            0 -> {
                val fragment = BenKePersonalListFragment(accountId,3)
                fragment
            }
            1 -> {
                val fragment = BenKePersonalListFragment(accountId,2)
                fragment
            }
            2-> {
                val fragment = BenKePersonalListFragment(accountId,0)
                fragment
            }
            else -> {
                val fragment = BenKePersonalListFragment(accountId,0)
                fragment
            }
        }
    }

    fun getFragmentAt(container: ViewPager?, pos: Int): Fragment {
        // This goes through instantiateItem, which returns the fragment already held for pos if
        // there is one and otherwise builds it with getItem. The container must not be null.
        return super.instantiateItem(container!!, pos) as Fragment
    }

    override fun getCount(): Int {
        return 3
    }
}
