/* Stand-in for the update library's DownloadService (the library is not served): only its
 * callback type; UpdateAppManager.download does the download. */
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {
    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long total);

        /** The APK is downloaded and checked; true has it handed to the installer. */
        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
