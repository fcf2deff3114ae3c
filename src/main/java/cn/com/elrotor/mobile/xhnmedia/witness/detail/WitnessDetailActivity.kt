package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessPersonal
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.WitnessPlayer
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalListFragment
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The 目击者 vertical player (/video/witness/detail): its videos (from a list's extras, or a
 * link's one video) on the first page; swiping on, the works of the author of the video playing.
 */
@Route(path = "/video/witness/detail")
class WitnessDetailActivity : BaseSlideBackActivity() {

    private lateinit var viewPager: ViewPager
    private lateinit var detailFragment: WitnessDetailFragmentV2
    /** The author of the video playing, whose works the second page lists. */
    private var authorId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_witness_detail)
        detailFragment = WitnessDetailFragmentV2().apply {
            arguments = Bundle().apply { putSerializable("witnessParams", WitnessDetailParams.fromIntent(intent)) }
        }
        viewPager = findViewById<ViewPager>(R.id.vp)!!
        viewPager.adapter = PagesAdapter()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                detailFragment.onPlayerPageChanged(position)
            }
        })
        bindRxBus()
    }

    /** The video playing changed: the second page lists its author's works. */
    @Subscribe
    fun onPersonalEvent(event: WitnessPersonalEvent) {
        val uid = event.uid ?: return
        if (uid != authorId) {
            authorId = uid
            viewPager.adapter?.notifyDataSetChanged()
        }
    }

    /** A tap on the author: turns to the author's works. */
    @Subscribe
    fun onJumpPersonal(event: JumpWitnessPersonal) {
        viewPager.currentItem = 1
    }

    override fun onDestroy() {
        unBindRxBus()
        WitnessPlayer.getInstance().release()
        super.onDestroy()
    }

    private inner class PagesAdapter : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = if (authorId.isEmpty()) 1 else 2

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = super.instantiateItem(container, position)
            if (position == 0 && item is WitnessDetailFragmentV2) {
                detailFragment = item
            }
            return item
        }

        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                return detailFragment
            }
            return WitnessPersonalListFragment().apply {
                arguments = Bundle().apply { putString("uid", authorId) }
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            // The detail stays; the works page is made again for the new author.
            return if (`object` === detailFragment) POSITION_UNCHANGED else POSITION_NONE
        }
    }
}
