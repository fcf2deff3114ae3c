/*
 * Router service at /zhengwu/wenzhengfragment that gives the main page the fragment classes for
 * the 政务 and 服务 tabs and leaves their creation to the caller. init needs no setup.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main

import android.content.Context
import cn.com.elrotor.mobile.common.router.zhengwu.WenZhengFragmentService
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceFragment
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ZhengWuFragment
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The 政务 and 服务 tabs' pages, for the main page.
 */
@Route(path = "/zhengwu/wenzhengfragment")
class WenZhengFragmentServiceImpl : WenZhengFragmentService {
    override fun init(context: Context?) {
    }

    override fun getZhengWuFragmentClass(): Class<*> = ZhengWuFragment::class.java

    override fun getServiceFragmentClass(): Class<*> = ServiceFragment::class.java
}
