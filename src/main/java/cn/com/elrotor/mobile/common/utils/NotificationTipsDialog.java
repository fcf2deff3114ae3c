package cn.com.elrotor.mobile.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

/**
 * Asks the user to turn on the app's notifications when they are off, once per run of the app;
 * "去开启" opens the app's notification settings.
 */
public class NotificationTipsDialog {
    private static boolean shown;

    public static void show(Activity activity) {
        if (shown || activity.isFinishing() || NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        shown = true;
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("打开通知，第一时间收到重要新闻")
                .setPositiveButton("去开启", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
