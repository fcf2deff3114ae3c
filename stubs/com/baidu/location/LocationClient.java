/*
 * Stand-in for the Baidu location SDK's LocationClient (not served; native code). It answers the
 * system LocationManager's last known fix (newest of its providers), with the address the system
 * Geocoder gives for it; with no fix the answer is a failure type. Answers come on the main thread,
 * one at start and then one per scan span while started.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }
    public void setLocOption(LocationClientOption option) { this.option = option; }
    public LocationClientOption getLocOption() { return option; }
    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location last = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
        } catch (SecurityException e) {
            last = null;
        }
        if (last == null) return result;
        result.latitude = last.getLatitude();
        result.longitude = last.getLongitude();
        result.radius = last.getAccuracy();
        // Only GPS fixes count as TypeGpsLocation; fixes from any other provider are reported as
        // TypeNetWorkLocation, and this stub never gives TypeOffLineLocation or TypeServerError,
        // which the Baidu SDK can.
        result.locType = LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        try {
            List<Address> found = com.baidu.mapapi.search.geocode.GeoCoder.system(context).getFromLocation(result.latitude, result.longitude, 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                result.addrStr = a.getAddressLine(0);
                result.country = a.getCountryName();
                result.province = a.getAdminArea();
                result.city = a.getLocality();
                result.district = a.getSubLocality();
                result.street = a.getThoroughfare();
                // Here adCode holds the postal code, whereas the Baidu SDK's adCode is an
                // administrative division code.
                result.adCode = a.getPostalCode();
            }
        } catch (Exception e) {
            // no address: the fix stands without one
        }
        return result;
    }
}
