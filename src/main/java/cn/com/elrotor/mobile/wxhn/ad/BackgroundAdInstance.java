/*
 * Shows the AdActivity splash again when the app returns to the foreground after long enough in
 * the background. The lazy singleton registers itself with ForegroundManager in its constructor,
 * so nothing is tracked until getInstance is first called. onGoBackground stores a timestamp in a
 * static field. onGoForeground compares against it and launches the ad screen in a fresh task if
 * the privacy flag is set and the last exit was from home.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import android.content.Intent;
import android.util.Log;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;

/**
 * 在{@link ForegroundManager.Listener#onGoForeground()} 方法中触发显示开屏
 */
final public class BackgroundAdInstance implements ForegroundManager.Listener {
    private static final String TAG = "BackgroundAdInstance";
    /**
     * 10 × 60 × 1000 = 600000 ms.
     */
    private static final int AD_INTERVAL_MS = 10*60*1000; // 10分钟
    /**
     * volatile so the double-checked locking in getInstance cannot publish a partly built object.
     */
    private static volatile BackgroundAdInstance instance;
    /**
     * Starts at 0, so a foreground event with no earlier background event sees a huge gap and
     * passes the time check.
     */
    private static long lastBackgroundTime;
    private BackgroundAdInstance() {
        ForegroundManager.getInstance().addListener(this);
    }

    public static BackgroundAdInstance getInstance() {
        if (instance == null) {
            synchronized (BackgroundAdInstance.class) {
                if (instance == null) {
                    instance = new BackgroundAdInstance();
                }
            }
        }
        return instance;
    }

    @Override
    public void onGoForeground() {
        Log.d(TAG,"onGoForeground.");
        // No ad is shown until this stored flag is true; it reads as false when unset.
        boolean privacyPolicyShow = SharedPreferencesTools.getCommonDataBoolean("privacy_policy_pref_key_v2",Boolean.FALSE);
        if(privacyPolicyShow){
            Log.d(TAG,"time passed:" + DateUtil.formatSeconds((int)(System.currentTimeMillis()-lastBackgroundTime)/1000) +"  isLastExistFromHome:" + ForegroundManager.getInstance().isLastExitFromHome());
            // Strictly greater: returning after 11 minutes gives 660000 > 600000 and launches,
            // while returning after exactly 10 minutes does not.
            if(System.currentTimeMillis() - lastBackgroundTime > AD_INTERVAL_MS && ForegroundManager.getInstance().isLastExitFromHome()){
                Log.d(TAG,"Try to open AdActivity.");
                // Adding CLEAR_TASK to NEW_TASK removes the target task's existing activities, so
                // AdActivity becomes its only screen.
                BaseApplication.INSTANCE.startActivity(new Intent(BaseApplication.INSTANCE, AdActivity.class)
                        // 如果在非Activity中启动 Activity，必须设置 FLAG_ACTIVITY_NEW_TASK 才能打开新页面
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @Override
    public void onGoBackground() {
        // Only records the time; onGoForeground compares against it.
        lastBackgroundTime = System.currentTimeMillis();
    }
}
