/*
 * Hosts NewspaperFragment in an activity reached by the ARouter path /newspaper/. onCreate
 * disables swipe-back, sets the layout, subscribes to the RxBus so that a NewsPaperBackEvent
 * triggers onBackPressed, applies the status bar setup and then adds the fragment; onDestroy
 * unsubscribes. Activity results are passed on to UMShareAPI so that share flows get their
 * results.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.rxbusevent.NewsPaperBackEvent
import cn.com.elrotor.mobile.xhnnews.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.umeng.socialize.UMShareAPI

@Route(path = "/newspaper/")
class NewsPaperActivity : BaseSlideBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        setContentView(R.layout.activity_news_paper)
        bindRxBus()
        // Runs after setContentView because it looks up news_paper_ll in the inflated layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById<RelativeLayout>(R.id.news_paper_ll))
        initPlaceholder()
        showNewspaperFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        unBindRxBus()
    }

    private fun initPlaceholder() {
    }

    private fun showNewspaperFragment() {
        val bundle = Bundle()
        val fragment: Fragment = NewspaperFragment()
        // The fragment reads isShowBack from its arguments; replace puts it into
        // newspaper_content, and commit schedules the change rather than running it at once.
        bundle.putBoolean("isShowBack", true)
        fragment.arguments = bundle
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.newspaper_content, fragment)
        transaction.commit()
    }

    @Subscribe
    fun onNewsPaperBackEvent(event: NewsPaperBackEvent) {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> {
                finish()
            }
            R.id.guide_view -> {
                // Clears the paper guide under the key paper_help and hides the guide view.
                SharedPreferencesTools.cancelPaperGuide(this, "paper_help")
                (findViewById<View>(R.id.guide_view) as RelativeLayout).visibility = View.GONE
            }
            else -> {
            }
        }
    }
}
