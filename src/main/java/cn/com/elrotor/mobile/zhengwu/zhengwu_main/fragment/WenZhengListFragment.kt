package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage

/**
 * The questions of a department (org_id, or org_ids), of types (type_ids) or of a class (classid),
 * only the user's own with isNeedUid; a page more on each scroll to the end.
 */
class WenZhengListFragment : ZhengWuFragment() {
    override val serviceType: String? = null
    private var rtime = ""

    override fun loadRows(page: Int, done: (List<Row>?) -> Unit) {
        val args = requireArguments()
        ZhengWuApi.loadWzList(args.getString("classid")?.toIntOrNull() ?: 0, args.getString("org_id") ?: args.getString("org_ids"),
            args.getString("type_ids"), page, rtime, args.getBoolean("isNeedUid", true), object : NetworkObserver<WZPackage>(this) {
                override fun onSuccess(t: WZPackage) {
                    rtime = t.data?.lastOrNull()?.create_time ?: rtime
                    done(rows(t))
                }

                override fun onFailure(errorBean: BaseBean) {
                    done(null)
                }
            })
    }
}
