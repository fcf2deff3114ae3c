/*
 * Declares three Retrofit GET calls. Each sends the caller's map as query parameters and returns
 * an RxJava Observable of its own package type. The paths are relative, so they resolve against
 * the base URL of the Retrofit instance that builds this interface.
 */
package unnamed

import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptNewsListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptTypePackage
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The departments' paths of the cloud API.
 */
interface GovDeptApiInterface {
    @GET("gov/getlist")
    fun getDeptList(@QueryMap map: Map<String, String>): Observable<DeptListPackage>

    @GET("gov/getnewslist")
    fun getDeptNewsList(@QueryMap map: Map<String, String>): Observable<DeptNewsListPackage>

    @GET("gov/gettypes")
    fun getDeptTypes(@QueryMap map: Map<String, String>): Observable<DeptTypePackage>
}
