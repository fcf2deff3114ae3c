/*
 * Declares the Retrofit GET that fetches the newspaper list for one app id, as an RxJava
 * Observable.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface XhnRmtApiInterface {
    /**
     * 报纸列表
     */
    @GET("v4/newspaper/list")
    fun getNewsPaperList(@Query("appid") appId: String?): Observable<NewsPaperBean>
}
