package cn.com.elrotor.mobile.common.router.loginutil

import android.content.Context
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface

/**
 * Login check run from the main page: asks the user to sign in again when the session has ended.
 */
interface ILoginService {
    fun checkLogin(context: Context)

    fun getUserInfo(context: Context, callback: BaseCallbackInterface<UserInfoPackage>)
}
