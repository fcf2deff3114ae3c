/* Stand-in for the Baidu search SDK (not served): a place. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String uid;
    public String phoneNum;
    public LatLng location;
    public PoiDetailInfo poiDetailInfo;

    public String getName() { return name; }
    public PoiDetailInfo getPoiDetailInfo() { return poiDetailInfo; }
}
