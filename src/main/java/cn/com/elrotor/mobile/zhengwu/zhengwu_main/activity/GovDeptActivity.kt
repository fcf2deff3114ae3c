/*
 * Hosts a GovDeptFragment for one kind of department and passes it the kind, the title, the
 * isBaoLiao flag and gov_ids from the intent as fragment arguments. Subclasses change the kind and
 * title through the two open getters.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.os.Bundle
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.GovDeptFragment
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The departments of a kind (extra type_id): a department opens its page or its introduction;
 * with isBaoLiao, a tap returns it (extra dept) to the complaint form.
 */
@Route(path = "/zhengwu/dept")
open class GovDeptActivity : BaseSlideBackActivity() {
    /**
     * These are getters rather than stored values so subclasses such as RiverChiefActivity can
     * override them; a missing type_id becomes an empty string.
     */
    protected open val deptType: String get() = intent.getStringExtra("type_id") ?: ""

    protected open val pageTitle: String get() = intent.getStringExtra("title") ?: getString(R.string.zhengwu_dept_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gov_dept)
        initCommonTitleBar(pageTitle) { finish() }
        // Runs only on a fresh start: after recreation the fragment manager restores the fragment,
        // and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = GovDeptFragment()
            fragment.arguments = Bundle().apply {
                putString("type", deptType)
                putString("titile", pageTitle)
                putBoolean("isBaoLiao", intent.getBooleanExtra("isBaoLiao", false))
                putString("gov_ids", intent.getStringExtra("gov_ids"))
            }
            supportFragmentManager.beginTransaction().replace(R.id.gov_dept_container, fragment).commit()
        }
    }
}
