/* Stand-in for the Baidu search SDK (not served): a place's details. */
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
    public int distance;
    public double overallRating;
    public String tag;

    public int getDistance() { return distance; }
    public String getTag() { return tag; }
}
