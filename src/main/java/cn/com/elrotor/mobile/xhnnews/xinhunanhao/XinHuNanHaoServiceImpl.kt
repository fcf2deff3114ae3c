/*
 * Exposes this module's follow API call and screen launchers to other modules through a registered
 * service interface. apiFocus gets the API interface from VocRmtApi, sends the app id with the
 * account id and type, and turns each of the four NetworkResponse outcomes it handles into a
 * BaseBean, so callers read one result shape. The launch methods start activities from the
 * application instance and do nothing while BaseApplication.INSTANCE is null.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.XinHuNanHaoFocusListActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeActivity
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.google.auto.service.AutoService
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask

/**
 * AutoService writes a META-INF/services entry, so a ServiceLoader lookup of IXinHuNanHaoService
 * finds this class.
 */
@AutoService(IXinHuNanHaoService::class)
class XinHuNanHaoServiceImpl : IXinHuNanHaoService {

    override suspend fun apiFocus(account_id: String, type: Int?): BaseBean {
        val xhnhai = VocRmtApi.getService(XinHuNanHaoApiInterface::class.java)
        val response = xhnhai.focus(BaseApplication.sAppId, account_id, type)

        return when(response) {
            is NetworkResponse.Success<*> -> {
                // The body is cast without a check, so a body of another type throws
                // ClassCastException.
                response.body as BaseBean
            }
            is NetworkResponse.ApiError -> {
                // The API error code and the error body's text are kept for the caller.
                BaseBean(
                    0,
                    response.code,
                    response.body.toString()
                )
            }
            is NetworkResponse.NetworkError -> {
                // Connection failures have no server code, so the code is 0 and the message is
                // null when error is null.
                BaseBean(
                    0,
                    0,
                    response.error?.message
                )
            }
            is NetworkResponse.UnknownError -> {
                BaseBean(
                    0,
                    0,
                    response.error?.message
                )
            }
        }
    }

    override fun startXinHuNanHaoHome() {
        BaseApplication.INSTANCE?.run {
            // The context is the application rather than an Activity, so the intent needs the
            // new-task flag.
            startActivity(intentFor<XinHuNanHaoHomeActivity>().newTask())
        }
    }

    override fun startXinHuNanHaoFocusListActivity(type: String?) {
        BaseApplication.INSTANCE?.run {
            startActivity(intentFor<XinHuNanHaoFocusListActivity>("type" to type).newTask())
        }
    }

    override fun startXinHuNanHaoPersonalHome(accountId: String) {
        BaseApplication.INSTANCE?.run {
            startActivity(intentFor<XinHuNanHaoPersonalActivity>("accountId" to accountId).newTask())
        }
    }

    override fun startXinHuNanHaoPersonalHome(accountId: String, accountName: String, avatar: String) {
        BaseApplication.INSTANCE?.run {
            startActivity(intentFor<XinHuNanHaoPersonalActivity>(
                "accountId" to accountId,
                "accountName" to accountName,
                "avatar" to avatar
            ).newTask())
        }
    }
}
