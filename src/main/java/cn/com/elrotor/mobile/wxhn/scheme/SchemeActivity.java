package cn.com.elrotor.mobile.wxhn.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;

/**
 * Entry for links in the app's own scheme. A running app opens the link at once; otherwise the
 * launcher starts with it and opens it after its start steps.
 */
public class SchemeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (isLauncherRunning()) {
                SchemeUtil.handleUri(this, uri);
            } else {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launch != null) {
                    startActivity(launch.setData(uri));
                }
            }
        }
        finish();
    }

    private static boolean isLauncherRunning() {
        for (Class activityClass : ForegroundManager.activityClasses) {
            if (BaseSplashActivity.class.isAssignableFrom(activityClass)) {
                return true;
            }
        }
        return false;
    }
}
