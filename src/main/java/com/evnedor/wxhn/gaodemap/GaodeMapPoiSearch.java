/*
 * Serves keyword searches for nearby points of interest through the Baidu location and POI search
 * SDKs, and formats distances as text. search stores the keyword and listener and resets the page
 * to 1. It then searches at once if a location is known, or else starts the location client and
 * lets onReceiveLocation run the search. startSearch sends one page of a nearby query.
 * onGetPoiResult turns each PoiInfo into a PoiItemModel and hands the page to the listener. The
 * shared fields location, keyword, listener and pageNum carry the state that loadMore reuses for
 * the following pages.
 */
package com.evnedor.wxhn.gaodemap;

import android.content.Context;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.wxhn.gaodemap.poilist.MapHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gaodemap/gaodemapsearch")
public class GaodeMapPoiSearch extends BDAbstractLocationListener implements OnGetPoiSearchResultListener, IGaodeMapService {
    /**
     * A single PoiSearch serves every page and every search made by this instance; its result
     * listener is set again before each request.
     */
    private PoiSearch poiSearch = PoiSearch.newInstance();
    private PoiNearbySearchOption searchOption;
    private LatLng location;
    private IBaseModelListener<List<BaseViewModel>> listener;
    /**
     * The page index starts at 1. It moves forward only after a non-empty result, and search
     * resets it to 1.
     */
    private int pageNum = 1;
    private String keyword;
    /**
     * Stays null until the first search made without a location, and is then reused.
     */
    public LocationClient locationClient;

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // On a null or empty result the listener hears an empty page and pageNum does not advance.
        if (poiResult == null || poiResult.getAllPoi() == null || poiResult.getAllPoi().size() <= 0) {
            listener.onLoadFinish(null, new ArrayList<>(), new PagingResult(true, pageNum == 1, false));
            return;
        }
        List<BaseViewModel> list = new ArrayList<>();
        PoiItemModel poiItemModel;
        String json;
        for (PoiInfo poiInfo : poiResult.getAllPoi()) {
            poiItemModel = new PoiItemModel();
            // The whole PoiInfo is kept as JSON in holder, so the item carries every field, not
            // only the title, distance and tag shown here.
            json = GsonUtils.toJson(poiInfo);
            poiItemModel.holder = json;
            poiItemModel.title = poiInfo.getName();
            if (poiInfo.poiDetailInfo != null) {
                poiItemModel.starNum = (float) poiInfo.poiDetailInfo.overallRating;
                // Distances over 1000 become kilometres with two decimals, so 1500 gives "1.50公里".
                // A value of 1000 or less is appended as-is, so 800 gives "800米".
                if (poiInfo.getPoiDetailInfo().getDistance() > 1000) {
                    poiItemModel.distance = String.format("%.2f", poiInfo.getPoiDetailInfo().getDistance() / 1000f) + "公里";
                } else {
                    poiItemModel.distance = poiInfo.getPoiDetailInfo().getDistance() + "米";
                }
                poiItemModel.hasBottom = false;
                if (poiInfo.getPoiDetailInfo().getTag() != null) {
                    // Semicolon-separated tags are shown with bar separators, so "a;b" becomes "a
                    // | b".
                    poiItemModel.tag = poiInfo.getPoiDetailInfo().getTag().replace(";", " | ");
                }
            }
            list.add(poiItemModel);
        }
        // The expression pageNum++ == 1 compares the value before the increment. The first page is
        // therefore reported as the first, and pageNum becomes 2 for the next loadMore.
        listener.onLoadFinish(null, list, new PagingResult(list.isEmpty(), pageNum++ == 1, list.size() > 0));
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    private void startSearch() {
        try {
            // With no location, nothing is sent and the listener is never called, so a loadMore
            // made before the first fix does nothing.
            if (location != null) {
                searchOption = new PoiNearbySearchOption();
                searchOption.keyword(keyword);
                // Requests 10 results per page within a radius of 5000 around the stored location,
                // starting at the current pageNum.
                searchOption.pageCapacity(10);
                searchOption.pageNum(pageNum);
                searchOption.location(location);
                searchOption.radius(5000);
                searchOption.scope(2);
                poiSearch.setOnGetPoiSearchResultListener(this);
                poiSearch.searchNearby(searchOption);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式：高精度
        // 122000 ms, about two minutes: a failed fix is tried again then. The client stops at the
        // first good fix.
        option.setScanSpan(122000);
        return option;
    }

    @Override
    public void loadMore() {
        // Reuses the keyword, the listener and the already advanced pageNum left by the last
        // search and its result.
        startSearch();
    }

    @Override
    public void search(String keyword, IBaseModelListener<List<BaseViewModel>> listener) {
        this.listener = listener;
        this.pageNum = 1;
        this.keyword = keyword;
        try {
            // Without a location, the search is deferred until the first fix arrives in
            // onReceiveLocation. After that, later searches run at once using the stored location.
            // One client serves every search made before that fix.
            if (location == null) {
                if (locationClient == null) {
                    // Built on the application instance rather than a caller's context, and
                    // registered with this object as its location listener.
                    locationClient = new LocationClient(BaseApplication.INSTANCE);
                    locationClient.registerLocationListener(this);
                    locationClient.setLocOption(createLocationOption());
                }
                locationClient.start();
            } else {
                startSearch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算两点间距离
     *
     * @param sourceLongitude
     * @param sourceLatitude
     * @param destinationLongitude
     * @param destinationLatitude
     * @return 带单位（米或公里）的距离文字
     */
    @Override
    public String formatDistance(double sourceLongitude, double sourceLatitude, double destinationLongitude, double destinationLatitude) {
        try {
            // MapHelper.getDistance takes latitude before longitude, so the arguments are
            // reordered from this method's longitude-first signature.
            double distance = MapHelper.getDistance(sourceLatitude, sourceLongitude, destinationLatitude, destinationLongitude);
            // For example, 2345.678 gives "2.35公里", 999.5 gives "999.50米", and exactly 1000 stays
            // in metres as "1000.00米". Any exception gives an empty string.
            if (distance > 1000) {
                return String.format("%.2f", distance / 1000) + "公里";
            } else {
                return String.format("%.2f", distance) + "米";
            }

        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only GPS, offline and network fixes are used; a failed one waits for the next.
        if (bdLocation == null || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                && bdLocation.getLocType() != BDLocation.TypeOffLineLocation
                && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation)) {
            return;
        }
        // The first good fix is stored, and runs the search that waited for it.
        locationClient.stop();
        // LatLng takes latitude first. Once location is set, every later search skips the location
        // client.
        location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        startSearch();
    }
}
