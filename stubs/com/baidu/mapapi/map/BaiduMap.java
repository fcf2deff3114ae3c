/*
 * Stand-in for the Baidu map SDK's map (not served; native renderer): it draws nothing, keeps its
 * status and marker, and tells its listener of each status set (a status without a target is
 * ignored).
 */
package com.baidu.mapapi.map;

import android.view.MotionEvent;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChangeStart(MapStatus status, int reason);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private final UiSettings uiSettings = new UiSettings();
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MapStatus status;

    public UiSettings getUiSettings() { return uiSettings; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { statusListener = listener; }
    public void setOnMapTouchListener(OnMapTouchListener listener) { touchListener = listener; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationData(MyLocationData data) { myLocationData = data; }
    public MyLocationData getLocationData() { return myLocationData; }
    public MapStatus getMapStatus() { return status; }

    /**
     * The three callbacks run at once, on the calling thread, and the status jumps straight to the
     * target; in the Baidu SDK the map animates over time and the callbacks follow that animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null || update.status.target == null) return;
        status = update.status;
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status, REASON_DEVELOPER_ANIMATION);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** A touch on the map view. */
    void touched(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
    }
}
