/*
 * Stand-in for the Baidu search SDK's GeoCoder (not served; online service): a point's address and
 * places come from the system Geocoder, answered on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.com.elrotor.mobile.base.application.BaseApplication;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private static Geocoder system;
    private static Context systemContext;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    /** The device's geocoder (one for the application, shared with LocationClient). */
    public static synchronized Geocoder system(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (system == null || systemContext != app) {
            system = new Geocoder(app, Locale.CHINA);
            systemContext = app;
        }
        return system;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        try {
            // The system lookup blocks the calling thread before the result is posted, whereas the
            // Baidu SDK sends the query and returns at once.
            List<Address> found = system(BaseApplication.INSTANCE).getFromLocation(option.location.latitude, option.location.longitude, 10);
            if (found != null && !found.isEmpty()) {
                Address first = found.get(0);
                result.addressDetail.province = first.getAdminArea();
                result.addressDetail.city = first.getLocality();
                result.addressDetail.district = first.getSubLocality();
                result.addressDetail.street = first.getThoroughfare();
                result.poiList = new ArrayList<>();
                for (Address a : found) result.poiList.add(place(a));
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        } catch (Exception e) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    /** A place from one of the system geocoder's addresses. */
    public static PoiInfo place(Address a) {
        PoiInfo poi = new PoiInfo();
        poi.name = a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
        poi.address = a.getAddressLine(0);
        poi.phoneNum = a.getPhone();
        // uid is the address's URL, not a Baidu place id as in the SDK.
        poi.uid = a.getUrl();
        if (a.hasLatitude() && a.hasLongitude()) poi.location = new LatLng(a.getLatitude(), a.getLongitude());
        return poi;
    }

    public void destroy() { listener = null; }
}
