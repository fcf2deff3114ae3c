package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalTotalEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnmedia.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * A 目击者 author's page (/witness/personal_home_page): the author (uid), or me with no uid, over
 * the works (mine with the pending ones); the header counts the works as the list reports them.
 */
@Route(path = "/witness/personal_home_page")
class WitnessPersonalHomePageActivity : BaseSlideBackActivity() {

    private lateinit var listFragment: WitnessPersonalListFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_witness_personal_home)
        val uid = intent.getStringExtra("uid") ?: ""
        initCommonTitleBar(intent.getStringExtra("title") ?: "个人主页") { finish() }
        if (TextUtils.isEmpty(uid)) {
            showAuthor(SharedPreferencesTools.getUserInfo("nickname"), SharedPreferencesTools.getUserInfo("photo"))
        }
        listFragment = WitnessPersonalListFragment().apply {
            arguments = Bundle().apply { putString("uid", uid) }
        }
        supportFragmentManager.beginTransaction().replace(R.id.content_fl, listFragment).commit()
        bindRxBus()
    }

    private fun showAuthor(name: String?, head: String?) {
        findViewById<TextView>(R.id.tv_username)!!.text = name
        CommonTools.loadCircleImage(this, head, findViewById<ImageView>(R.id.iv_head), R.mipmap.ic_user_head, R.mipmap.ic_user_head)
    }

    /** The works loaded: their count, and an author's name and picture from them. */
    @Subscribe
    fun onTotal(event: WitnessPersonalTotalEvent) {
        findViewById<TextView>(R.id.tv_total_num)!!.text = "作品 ${event.userTotal ?: "0"}"
        if (listFragment.uid.isNotEmpty()) {
            listFragment.firstWork()?.let { showAuthor(it.username, it.avator) }
        }
    }

    override fun onDestroy() {
        unBindRxBus()
        super.onDestroy()
    }
}
