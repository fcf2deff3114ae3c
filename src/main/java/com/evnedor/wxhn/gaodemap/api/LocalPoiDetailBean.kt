/*
 * Shape of the place-detail response: BaseBean's fields plus data, which holds one place and its
 * pictures. Nullable fields may be absent, while name, lat, lng and pics start as empty text, 0.0
 * and an empty list.
 */
package com.evnedor.wxhn.gaodemap.api

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * A local life-service place (life/poi_detail): its kind, score, address, phones, position and
 * pictures.
 */
@NotProguard
class LocalPoiDetailBean : BaseBean() {
    /**
     * Reading data before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var data: Data

    @NotProguard
    class Data {
        var id: String? = null
        var name: String = ""
        var typeDes: String? = null
        var score: Float? = null
        var address: String? = null
        var tel: String? = null
        var lat: Double = 0.0
        var lng: Double = 0.0
        var pics: List<Pic> = ArrayList()
    }

    @NotProguard
    class Pic {
        var name: String = ""
        var url: String = ""
    }
}
