package cn.com.elrotor.mobile.common.router.zhengwu

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The government-affairs module's tab pages, served by the router under "/zhengwu/wenzhengfragment".
 */
interface WenZhengFragmentService : IProvider {
    fun getZhengWuFragmentClass(): Class<*>

    fun getServiceFragmentClass(): Class<*>
}
