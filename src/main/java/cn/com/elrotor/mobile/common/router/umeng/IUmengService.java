/*
 * Declares router-served share, mini-program and H5 entry points, so that other modules reach them
 * through ARouter.
 */
package cn.com.elrotor.mobile.common.router.umeng;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.UnsupportedEncodingException;

/**
 * Share, mini-program and H5 service, served by the router under
 * "/social_sdk_library/custom_share_service".
 */
public interface IUmengService extends IProvider {
    /**
     * Declares UnsupportedEncodingException, so callers must catch it or pass it on.
     */
    void shareFromUri(Uri uri) throws UnsupportedEncodingException;

    void openSharePopup(Context context, Bundle bundle);

    void openMiniProgram(Uri uri);

    Fragment createH5Fragment();
}
