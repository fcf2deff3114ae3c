/* Stand-in for the Baidu search SDK (not served): a search for places near a point. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String keyword;
    int pageCapacity = 10;
    int pageNum;
    LatLng location;
    int radius;

    public PoiNearbySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public PoiNearbySearchOption pageCapacity(int pageCapacity) { this.pageCapacity = pageCapacity; return this; }
    public PoiNearbySearchOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }
    public PoiNearbySearchOption location(LatLng location) { this.location = location; return this; }
    public PoiNearbySearchOption radius(int radius) { this.radius = radius; return this; }
    /**
     * The scope is ignored; in the Baidu SDK it chooses basic or detailed place info.
     */
    public PoiNearbySearchOption scope(int scope) { return this; }
}
