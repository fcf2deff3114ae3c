package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.composebase.beans.BaseBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT

interface XhnapiNewsDetailApiInterface {
    @FormUrlEncoded
    @PUT("comment/newsupdate")
    fun updateNewsComment(@FieldMap map: MutableMap<String, String>): Observable<BaseBean>
}
