/*
 * Shows a media account's page: a header bound to the account's media record, above a three-tab
 * pager of that account's lists. The account id is read from the launch intent before
 * super.onCreate runs, so it is already set when the view model and page adapter are built. The
 * view model's results arrive in onNetworkResponded, which binds the first item as the header. The
 * tips view retries by asking the view model to refresh.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKeRecItem
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenKePersonalBinding
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate

class BenKePersonalActivity : MvvmActivity<ActivityBenKePersonalBinding, BenKePersonalViewModel, BaseViewModel>(),View.OnClickListener{
    /**
     * This stays empty until onCreate reads the intent extra, and stays empty if the extra is
     * missing.
     */
    private var accountId: String = ""

    override fun getFragmentTag(): String {
        return "BenKePersonalActivity"
    }

    override fun onClick(v:View?) {
        when(v?.id){
            R.id.btnBack->finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ben_ke_personal
    }

    override fun createViewModel(): BenKePersonalViewModel {
        return BenKePersonalViewModel(accountId, 0)
    }
    /**
     * 提示页，重新刷新用
     */
    private fun retryRefresh() {
        viewModel.refresh()
    }
    override fun onViewCreated() {
        initTips(
            (viewDataBinding as ActivityBenKePersonalBinding).tipsView,
            { retryRefresh() },
            false
        )
        setupViewPager()
    }

    private fun setupViewPager() {
        val pagerAdapter =
            BenKePersonalPageAdapter(
                accountId,
                supportFragmentManager
            )
        val mViewPager = findViewById<ViewPager>(R.id.mViewPager)!!
        // With three pages in total, a limit of 3 keeps every tab's fragment alive while switching
        // tabs.
        mViewPager.offscreenPageLimit = 3
        val tabLayout = findViewById<DslTabLayout>(R.id.tabLayout)
        // This ties the tab layout and the pager together, so picking a tab moves the pager and
        // swiping moves the tab.
        ViewPager1Delegate.install(mViewPager, tabLayout)
        mViewPager.adapter = pagerAdapter
    }
    override fun onNetworkResponded(
        sender: List<BaseViewModel>?,
        isDataUpdated: Boolean
    ) {
        // Calls with isDataUpdated false change nothing here, not even the tips state.
        if(isDataUpdated){
            showSuccess()
            // The first row is the media record that BenKePersonalModel puts in the list. An empty
            // list leaves the header as it was.
            if(!sender.isNullOrEmpty()){
                (viewDataBinding as ActivityBenKePersonalBinding).setMedia(sender[0] as BenKeRecItem)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate so that createViewModel and setupViewPager see the
        // real id.
        accountId = intent.getStringExtra("accountId") ?: ""
        super.onCreate(savedInstanceState)
    }


}
