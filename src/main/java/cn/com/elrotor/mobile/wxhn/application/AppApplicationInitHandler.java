/*
 * Wires the app into the shared application startup through three hooks: one run whether or not
 * privacy terms are agreed, one run after agreement, and one run after refusal. The always-run
 * hook fills the static version and name fields on ComposeBaseApplication. After agreement,
 * nothing runs unless write-storage permission was granted. With that permission it sets up
 * foreground tracking, file logging, the ad singleton, both network API layers and the points
 * rules, then trims oversized caches. After refusal, only the web SDK's sensitive-API switch is
 * set.
 */
package cn.com.elrotor.mobile.wxhn.application;

import android.app.Application;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.setting.DataCleanManager;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.filelog.FileLogUtil;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.utils.GlideCacheUtil;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.wxhn.ad.BackgroundAdInstance;
import cn.com.elrotor.mobile.wxhn.push.MiPushActivity;
import cn.com.elrotor.mobile.wxhn.scheme.SchemeActivity;
import cn.com.elrotor.network.base.INetworkRequiredInfo;
import cn.com.elrotor.network.base.KotlinBaseNetworkApi;

import com.google.auto.service.AutoService;
import com.gu.toolargetool.TooLargeTool;
import com.karumi.dexter.DexterActivity;
import com.tencent.smtt.sdk.QbSdk;

/**
 * AutoService generates the service-loader registration for IApplicationInitHandler, so the base
 * application can find this class without referring to it directly.
 */
@AutoService(IApplicationInitHandler.class)
public class AppApplicationInitHandler implements IApplicationInitHandler {
    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(ComposeBaseApplication application) {
        // The version code and name are literals, and the same literals are repeated in both
        // network inits below, so a release bump must change every copy.
        ComposeBaseApplication.sAppVersionCode = 2022110801;
        ComposeBaseApplication.sAppVersionName = "4.2.0";
        ComposeBaseApplication.sAppName = BaseApplication.INSTANCE.getString(cn.com.elrotor.loginutil.R.string.application_name);
    }

    @Override
    public void onApplicationInitWithPrivacyAgreed(ComposeBaseApplication application, boolean hasWriteExternalStoragePermission) {
        // When permission is false, the whole block is skipped, and that includes both network API
        // inits.
        if (hasWriteExternalStoragePermission) {
            if (BaseApplication.INSTANCE.isDebug()) {
                // TooLargeTool logging of saved-state sizes is started only in debug builds.
                TooLargeTool.startLogging(application);
            }
            // 交给ForegroundManager忽略的Activity
            String[] activityClassesIgnoredStartFromBackground = {
                    SchemeActivity.class.getName(),
                    MiPushActivity.class.getName(),
                    DexterActivity.class.getName(),
                    "cn.com.elrotor.xhncloud.xinjingshi.wxapi.WXEntryActivity",
            };
            // The WXEntryActivity entry above is a plain string, so renaming or moving that class
            // is not caught at compile time.
            ForegroundManager.getInstance()
                    .init(BaseApplication.INSTANCE, activityClassesIgnoredStartFromBackground);

            // File logging starts only if FileLogUtil reports write permission for the given
            // package name.
            if (FileLogUtil.haveWritePermission("cn.com.elrotor.xhncloud.xinjingshi")) {
                FileLogUtil.init(false);
            }

            // The result is discarded; the call only forces the singleton to be created at
            // startup.
            BackgroundAdInstance.getInstance();

            BaseNetworkApi.init(
                    BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.app_ua_key),
                    BaseApplication.INSTANCE.getResources().getString(com.xiangxue.network.R.string.appid),
                    "4.2.0");

            // The Kotlin network layer pulls its values through these callbacks, not from
            // arguments. Apart from isDebug, which is fixed at false, they match what
            // BaseNetworkApi received.
            KotlinBaseNetworkApi.Companion.init(new INetworkRequiredInfo() {
                @Override
                public String getUaKey() {
                    return BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.loginutil.R.string.app_ua_key);
                }

                @Override
                public String getVersionCode() {
                    return String.valueOf(2022110801);
                }

                @Override
                public Application getApplication() {
                    return BaseApplication.INSTANCE;
                }

                @Override
                public boolean isDebug() {
                    return false;
                }

                @Override
                public String getAppId() {
                    return BaseApplication.INSTANCE.getResources().getString(com.xiangxue.network.R.string.appid);
                }

                @Override
                public String getVersionName() {
                    return "4.2.0";
                }
            });

            // The points rules load on each return to the foreground; from then on a request that
            // matches a rule earns its points.
            AppPointsInfo.getInstance();

            // Any exception from the size checks or clears is logged and swallowed so startup
            // continues. If the first check throws, the Glide check is skipped.
            try {
                // Above the threshold, the web view cache is cleared on the calling thread, while
                // the slower data-cache clear runs on a new thread so startup does not wait for
                // it.
                if (DataCleanManager.getTotalCacheSize(BaseApplication.INSTANCE) > 322122547200L) {//缓存超过阈值时清理
                    QbSdk.clearAllWebViewCache(BaseApplication.INSTANCE, true);
                    new Thread(() -> clearDataCache()).start();
                }
                // The Glide disk cache is measured and cleared on its own, against the same
                // threshold.
                if (GlideCacheUtil.getInstance().getCacheSizeInBytes(BaseApplication.INSTANCE) > 322122547200L) {//缓存超过阈值时清理
                    GlideCacheUtil.getInstance().clearDiskCache(BaseApplication.INSTANCE);
                }
            } catch (Exception e) {
                Logcat.D(e.getMessage());
            }
        }
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(ComposeBaseApplication application) {
        QbSdk.disableSensitiveApi();
    }

    /**
     * Runs on the thread started above, never on the startup thread.
     */
    private static void clearDataCache() {
        DataCleanManager.clearAllCache(BaseApplication.INSTANCE);
    }
}
