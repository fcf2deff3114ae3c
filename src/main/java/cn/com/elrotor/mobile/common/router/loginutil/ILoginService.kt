package cn.com.elrotor.mobile.common.router.loginutil

import android.content.Context

/**
 * Login check run from the main page: asks the user to sign in again when the session has ended.
 */
interface ILoginService {
    fun checkLogin(context: Context)
}
