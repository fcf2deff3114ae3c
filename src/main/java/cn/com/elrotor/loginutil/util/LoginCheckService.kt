package cn.com.elrotor.loginutil.util

import android.content.Context
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import cn.com.elrotor.loginutil.model.UserInfoModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.router.loginutil.ILoginService
import com.google.auto.service.AutoService

/**
 * The account module's login check, found by ServiceLoader: the main page's popup task and
 * [LoginChecker] ask the server through it whether the signed-in user's session still holds.
 */
@AutoService(ILoginService::class)
class LoginCheckService : ILoginService {
    override fun checkLogin(context: Context) {
        LoginChecker.loginCheck(context)
    }

    override fun getUserInfo(context: Context, callback: BaseCallbackInterface<UserInfoPackage>) {
        UserInfoModel(context).requestUserInfo(callback)
    }
}
