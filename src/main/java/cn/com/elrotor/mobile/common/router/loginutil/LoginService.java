package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The account module's service, served by the router under "/user_service/login_util".
 */
public interface LoginService extends IProvider {
    /**
     * @return the personal centre shown in the My tab
     */
    Fragment getXhnCloudPersonalCenterFragment(Context context);
}
