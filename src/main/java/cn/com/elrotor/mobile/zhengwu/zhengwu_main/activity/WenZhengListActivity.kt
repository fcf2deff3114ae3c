package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.os.Bundle
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.WenZhengListFragment
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * A list of questions under its title (extras isNeedUid, default true, title, org_id, org_ids,
 * type_ids, classid); a question opens its detail.
 */
@Route(path = "/zhengwu/mycomplaint")
open class WenZhengListActivity : BaseSlideBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gov_dept)
        initCommonTitleBar(intent.getStringExtra("title") ?: "") { finish() }
        if (savedInstanceState == null) {
            val fragment = WenZhengListFragment()
            fragment.arguments = Bundle(intent.extras ?: Bundle())
            supportFragmentManager.beginTransaction().replace(R.id.gov_dept_container, fragment).commit()
        }
    }
}

/** The questions of a class (classid), under /zhengwu/tousubaoliao. */
@Route(path = "/zhengwu/tousubaoliao")
class TouSuBaoLiaoActivity : WenZhengListActivity()
