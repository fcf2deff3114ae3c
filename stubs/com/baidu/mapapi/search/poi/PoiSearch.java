/*
 * Stand-in for the Baidu search SDK's PoiSearch (not served; online service): the places near the
 * point are the system Geocoder's addresses there whose name or address holds the keyword, within
 * the radius, nearest first, a page at a time; none is a not-found result. Answers come on the main
 * thread.
 */
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.application.BaseApplication;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchNearby(PoiNearbySearchOption option) {
        PoiResult result = new PoiResult();
        List<PoiInfo> found = new ArrayList<>();
        try {
            List<Address> addresses = GeoCoder.system(BaseApplication.INSTANCE)
                    .getFromLocation(option.location.latitude, option.location.longitude, 50);
            for (Address a : addresses == null ? new ArrayList<Address>() : addresses) {
                String text = a.getFeatureName() + " " + a.getAddressLine(0);
                if (option.keyword != null && !text.contains(option.keyword)) continue;
                PoiInfo poi = GeoCoder.place(a);
                if (poi.location == null) continue;
                float[] distance = new float[1];
                android.location.Location.distanceBetween(option.location.latitude, option.location.longitude,
                        poi.location.latitude, poi.location.longitude, distance);
                if (option.radius > 0 && distance[0] > option.radius) continue;
                poi.poiDetailInfo = new PoiDetailInfo();
                poi.poiDetailInfo.distance = Math.round(distance[0]);
                found.add(poi);
            }
        } catch (Exception e) {
            found.clear();
        }
        found.sort((x, y) -> Integer.compare(x.poiDetailInfo.distance, y.poiDetailInfo.distance));
        // Pages count from 1 here, and 0 also gives the first page: with capacity 10, pageNum 2
        // gives rows 10 to 19. The Baidu SDK counts pages from 0, so there pageNum 1 is already
        // the second page.
        int from = Math.max(option.pageNum - 1, 0) * option.pageCapacity;
        result.allPoi = from >= found.size() ? new ArrayList<>() : new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        result.error = result.allPoi.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }
}
