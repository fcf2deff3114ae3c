package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import cn.com.elrotor.mobile.zhengwu.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 河长查询: the river chiefs, listed as departments of the river-chief kind.
 */
@Route(path = "/riverchief/area")
class RiverChiefActivity : GovDeptActivity() {
    override val deptType: String get() = "river"

    override val pageTitle: String get() = getString(R.string.zhengwu_river_chief_title)
}
