package cn.com.elrotor.mobile.xhnnews.api

import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean.BenHot24Bean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The short-video build's news paths (under the apixhncloud API). */
interface BenShiPinApiInterface {
    /** The 24-hour hot list. */
    @GET("bsp/getHot24")
    fun getVideoList(@QueryMap params: Map<String, String>): Observable<BenHot24Bean>
}
