/*
 * Declares the Retrofit GET calls of the watch-TV paths. Each takes a mutable map that Retrofit
 * encodes as query parameters. Each returns an RxJava Observable that sends its request only when
 * it is subscribed.
 */
package unnamed

import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvLivePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The watch-TV requests of WatchTvApi, each with the common parameters plus its own.
 */
interface WatchTvApiInterface {
    @GET("watchtv/getEntrance")
    fun getEntrance(@QueryMap map: MutableMap<String, String>): Observable<WatchTvEntrancePackage>

    @GET("watchtv/getIndex")
    fun getIndex(@QueryMap map: MutableMap<String, String>): Observable<WatchTvIndexPackage>

    /**
     * getTypeOneLiveList, getTypeTwoLiveList and getTypeThreeLiveList differ only in path and all
     * answer WatchTvLivePackage. The number in each name maps to getTvList, getRadioList and
     * getStationList, in that order.
     */
    @GET("watchtv/getTvList")
    fun getTypeOneLiveList(@QueryMap map: MutableMap<String, String>): Observable<WatchTvLivePackage>

    @GET("watchtv/getRadioList")
    fun getTypeTwoLiveList(@QueryMap map: MutableMap<String, String>): Observable<WatchTvLivePackage>

    @GET("watchtv/getStationList")
    fun getTypeThreeLiveList(@QueryMap map: MutableMap<String, String>): Observable<WatchTvLivePackage>

    /** The casts (TV or radio channels) of type: 1 TV, 2 radio. */
    @GET("watchtv/getVideoCast")
    fun getVideoCast(@QueryMap map: MutableMap<String, String>): Observable<WatchVideoCastPackage>
}
