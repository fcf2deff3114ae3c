package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage

/**
 * The 服务 tab: the people's-livelihood service grid over the service list; an entry opens its link.
 */
class ServiceFragment : ZhengWuFragment() {
    override val serviceType = "minsheng"

    override fun loadRows(page: Int, done: (List<Row>?) -> Unit) {
        // The service list comes whole: there is no second page.
        if (page > 0) {
            done(emptyList())
            return
        }
        ZhengWuApi.loadServiceList(object : NetworkObserver<WZServicePackage>(this) {
            override fun onSuccess(t: WZServicePackage) {
                done(t.data.orEmpty().map { Row(it.title, it.intro, it.url) })
            }

            override fun onFailure(errorBean: BaseBean) {
                done(null)
            }
        })
    }

    override fun openRow(row: Row) {
        openLink(row.key)
    }
}
