/* Stand-in for ZXingLite's CaptureActivity (the library needs CameraX): the scan screen shows the
 * subclass's layout; with no camera preview, results come only from what the subclass decodes
 * itself (a picture). */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

public abstract class CaptureActivity extends AppCompatActivity {
    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initCameraScan();
    }

    public abstract int getLayoutId();

    public void initCameraScan() {
        cameraScan = new CameraScan();
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    /** A scanned result; true when the subclass has dealt with it. */
    public boolean onScanResultCallback(Result result) {
        return false;
    }
}
