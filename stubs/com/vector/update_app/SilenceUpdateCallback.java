/* Stand-in for the update library's SilenceUpdateCallback (the library is not served): a newer
 * version is downloaded in the background (unless already there), then showDialog is called. */
package com.vector.update_app;

import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

public abstract class SilenceUpdateCallback extends UpdateCallback {
    @Override
    protected final void hasNewApp(final UpdateAppBean updateApp, final UpdateAppManager updateAppManager) {
        if (AppUpdateUtils.appIsDownloaded(updateApp)) {
            showDialog(updateApp, updateAppManager, AppUpdateUtils.getAppFile(updateApp));
            return;
        }
        updateAppManager.download(new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long totalSize) {
            }

            @Override
            public void setMax(long total) {
            }

            @Override
            public boolean onFinish(File file) {
                showDialog(updateApp, updateAppManager, file);
                return false;
            }

            @Override
            public void onError(String msg) {
                noNewApp(msg);
            }

            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                return false;
            }
        });
    }

    /** The APK of the newer version is on the device. */
    protected void showDialog(UpdateAppBean updateApp, UpdateAppManager updateAppManager, File appFile) {
    }
}
