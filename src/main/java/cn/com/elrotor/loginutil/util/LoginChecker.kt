/*
 * Checks on each return to the foreground that a locally stored login is still valid on the
 * server. Kotlin creates the object only when it is first referenced, so the foreground listener
 * is not registered before then. For each foreground event, if the preferences report a login, it
 * asks the loaded ILoginService for user info. Only a failure with error code 20001 has any
 * effect: local user info is cleared, RxBus posts LoginEvent(false) and then
 * UpdateInfoEvent(true), and a confirm popup shows the server's message. Success, finish and every
 * other error code are ignored.
 */
package cn.com.elrotor.loginutil.util

import android.content.Context
import android.util.Log
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.router.loginutil.ILoginService
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import com.lxj.xpopup.XPopup

/**
 * [登录检测]
 * <p>
 * 应用返回前台时，检测当前登录状态
 */
object LoginChecker : ForegroundManager.Listener {
    /**
     * Resolved once, when the object is initialised, and reused for every check.
     */
    private val loginService: ILoginService = VocServiceLoader.loadService(ILoginService::class.java)

    init {
        ForegroundManager.getInstance().addListener(this)
    }

    override fun onGoForeground() {
        // 切换为前台
        val activity = ForegroundManager.getInstance().currentActivity
        loginCheck(activity)
    }

    override fun onGoBackground() {
        // 切换为后台
    }

    /**
     * 检查登录状态
     */
    fun loginCheck(context: Context) {
        Log.d("Kestrel", "检查用户登录状态")

        // With no stored login there is nothing to check, so no request is sent.
        if (SharedPreferencesTools.isLogin()) {
            loginService.getUserInfo(
                context,
                object : BaseCallbackInterface<UserInfoPackage> {
                    override fun onFailure(cacheAndError: UserInfoPackage) {
                        // Other codes, such as a network error, leave the local login untouched.
                        if (cacheAndError.errorID == 20001) {
                            // 错误码20001：清除本地登录信息并弹窗提示
                            SharedPreferencesTools.clearUserInfo(context)
                            //登录状态改变
                            RxBus.getInstance().post(LoginEvent(false))
                            RxBus.getInstance().post(UpdateInfoEvent(true))
                            // The popup closes only through its confirm button, since outside
                            // touches and back presses are disabled; the final true hides the
                            // cancel button, and both listeners are null, so confirming only
                            // dismisses it.
                            val builder =
                                XPopup.Builder(context)
                                    .isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asConfirm("提醒", cacheAndError.message, null, "确定", null, null, true)
                            builder.show()
                        }
                    }

                    override fun onFinish() {
                    }

                    override fun onSuccess(value: UserInfoPackage) {
                    }
                },
            )
        }
    }
}
