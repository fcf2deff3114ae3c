package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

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

    /** The user's avatar (signed out: the placeholder, or the app's default head when asked). */
    void loadUserHead(Context context, ImageView imageView, int placeholder, boolean isDefaultUserHeadFromApi);

    /** The user's avatar; signed out the app's default head, else the placeholder. */
    void loadUserHeadWithDefault(Context context, ImageView imageView, int placeholder, int width);

    /** The user's avatar when the app shows head icons; signed out the given picture. */
    void loadAvatar(Context context, ImageView imageView, String defaultPic);

    /** Opens the share popup with the bundle's title, text, picture and link. */
    void customShare(Context context, Bundle bundle);
}
