/* Stand-in for the Baidu search SDK (not served): the address and places of a point. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
    }

    LatLng location;
    List<PoiInfo> poiList;
    AddressComponent addressDetail = new AddressComponent();

    public LatLng getLocation() { return location; }
    public List<PoiInfo> getPoiList() { return poiList; }
    public AddressComponent getAddressDetail() { return addressDetail; }
}
