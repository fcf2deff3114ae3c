/* Stand-in for ZXingLite's CameraScan (the library needs CameraX): there is no camera preview here,
 * so nothing is scanned from the camera; the beep and vibrate settings are kept. */
package com.king.zxing;

public class CameraScan {
    private boolean playBeep;
    private boolean vibrate;

    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }
}
