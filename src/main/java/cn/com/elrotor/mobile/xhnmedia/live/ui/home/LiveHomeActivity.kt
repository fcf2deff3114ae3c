/*
 * Hosts the live listing screen: onCreate inflates the layout, sets up the status bar and title
 * bar, reads the module id from the launching intent and puts a VideoLiveHomeFragment carrying
 * that id into the content container.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.xhnmedia.R
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/live/home")
class LiveHomeActivity : BaseSlideBackActivity(), View.OnClickListener {

    private var moduleId = ""
    private fun readModuleIdFromIntent() {
        // A missing extra becomes an empty string, so moduleId is never null.
        moduleId = intent.getStringExtra("module_id").orEmpty()
    }

    private fun showVideoLiveFragment() {
        val navFragment: Fragment = VideoLiveHomeFragment()
        val bundle = Bundle()
        bundle.putString("module_id", moduleId)
        if (mContext != null) {
            navFragment.setArguments(bundle)
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // replace swaps out whatever fragment is already in content_fl.
            fragmentTransaction.replace(R.id.content_fl, navFragment)
            fragmentTransaction.commit()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_activity)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll))
        initCommonTitleBar("直播", this)
        // Must run before showVideoLiveFragment, which copies moduleId into the fragment
        // arguments.
        readModuleIdFromIntent()
        showVideoLiveFragment()
    }
}
