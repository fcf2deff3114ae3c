/*
 * Response wrapper holding an optional PersonalData under "data" plus the status fields from
 * VocBaseResponse.
 */
package cn.com.elrotor.loginutil.bean

import cn.com.elrotor.network.base.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalPageBeanForRmt constructor(
        @Json(name = "data")
        val data: PersonalData?
): VocBaseResponse()
