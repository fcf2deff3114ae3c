/*
 * Holds the app configuration JSON as one immutable Kotlin object that either Gson or Moshi can
 * build, since every property carries the same wire key in both @SerializedName and @Json. Every
 * property is nullable and has no default, so a key absent from the payload leaves that property
 * null with either library. Callers must null-check each value before use. Properties typed Any?
 * receive whatever generic form the active library produces for that JSON value, such as a map,
 * list, string, number or boolean, so callers must type-check them before casting. The nested
 * types such as Detail, Share, Tab and the Moshi-prefixed ones are read the same way, by their own
 * annotated fields.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@NotProguard
data class AppConfigData(
    @SerializedName("about_article")
    @Json(name = "about_article")
    @Expose
    val aboutArticle: Any?,
    @SerializedName("allow_scheme")
    @Json(name = "allow_scheme")
    @Expose
    val allowScheme: List<String>?,

    @SerializedName("allow_scheme_toast")
    @Json(name = "allow_scheme_toast")
    @Expose
    val allowSchemeToast: List<String>?,
    @SerializedName("app_audit")
    @Json(name = "app_audit")
    @Expose
    val appAudit: Int?,
    @SerializedName("app_audit_build")
    @Json(name = "app_audit_build")
    @Expose
    val appAuditBuild: Any?,
    @SerializedName("app_id")
    @Json(name = "app_id")
    @Expose
    val appId: Int?,
    @SerializedName("app_name")
    @Json(name = "app_name")
    @Expose
    val appName: String?,
    @SerializedName("app_pc_desc")
    @Json(name = "app_pc_desc")
    @Expose
    val appPcDesc: String?,
    @SerializedName("audit_setting")
    @Json(name = "audit_setting")
    @Expose
    val auditSetting: Int?,
    @SerializedName("content_css")
    @Json(name = "content_css")
    @Expose
    val contentCss: String?,
    @SerializedName("content_js")
    @Json(name = "content_js")
    @Expose
    val contentJs: String?,
    @SerializedName("default_image")
    @Json(name = "default_image")
    @Expose
    val defaultImage: Int?,
    @SerializedName("description")
    @Json(name = "description")
    @Expose
    val description: String?,
    @SerializedName("detail")
    @Json(name = "detail")
    @Expose
    val detail: Detail?,
    @SerializedName("huodong")
    @Json(name = "huodong")
    @Expose
    val huodong: MoshiHuodong?,
    @SerializedName("icon_refresh")
    @Json(name = "icon_refresh")
    @Expose
    val iconRefresh: IconRefresh?,
    @SerializedName("imageurl")
    @Json(name = "imageurl")
    @Expose
    val imageurl: String?,
    @SerializedName("implementation_status")
    @Json(name = "implementation_status")
    @Expose
    val implementationStatus: Int?,
    @SerializedName("news_top_bg")
    @Json(name = "news_top_bg")
    @Expose
    val newsTopBg: MoshiNewsTopBg?,
    @SerializedName("org_id")
    @Json(name = "org_id")
    @Expose
    val orgId: Int?,
    @SerializedName("org_name")
    @Json(name = "org_name")
    @Expose
    val orgName: String?,
    @SerializedName("org_type")
    @Json(name = "org_type")
    @Expose
    val orgType: Int?,
    @SerializedName("orginal_setting")
    @Json(name = "orginal_setting")
    @Expose
    val orginalSetting: Int?,
    @SerializedName("original_custom")
    @Json(name = "original_custom")
    @Expose
    val originalCustom: String?,
    @SerializedName("packet")
    @Json(name = "packet")
    @Expose
    val packet: Any?,
    @SerializedName("patrol_setting")
    @Json(name = "patrol_setting")
    @Expose
    val patrolSetting: Int?,
    @SerializedName("refresh_bg")
    @Json(name = "refresh_bg")
    @Expose
    val refreshBg: List<MoshiRefreshBg>?,
    @SerializedName("scheme")
    @Json(name = "scheme")
    @Expose
    val scheme: String?,
    @SerializedName("share")
    @Json(name = "share")
    @Expose
    val share: Share?,
    @SerializedName("share_logo_setting")
    @Json(name = "share_logo_setting")
    @Expose
    val shareLogoSetting: Int?,
    @SerializedName("sharedesc")
    @Json(name = "sharedesc")
    @Expose
    val sharedesc: Any?,
    @SerializedName("short_video")
    @Json(name = "short_video")
    @Expose
    val shortVideo: MoshiShortVideo?,
    @SerializedName("show_ar")
    @Json(name = "show_ar")
    @Expose
    val showAr: Int?,
    @SerializedName("show_in_big_screen")
    @Json(name = "show_in_big_screen")
    @Expose
    val showInBigScreen: Int?,
    @SerializedName("show_list_comment")
    @Json(name = "show_list_comment")
    @Expose
    val showListComment: Int?,
    @SerializedName("show_list_pv")
    @Json(name = "show_list_pv")
    @Expose
    val showListPv: Int?,
    @SerializedName("show_pv")
    @Json(name = "show_pv")
    @Expose
    val showPv: Int?,
    @SerializedName("sort")
    @Json(name = "sort")
    @Expose
    val sort: Int?,
    @SerializedName("tab_text_color")
    @Json(name = "tab_text_color")
    @Expose
    val tabTextColor: TabTextColor?,
    @SerializedName("tabs")
    @Json(name = "tabs")
    @Expose
    val tabs: List<Tab>?,
    @SerializedName("uid_comemt")
    @Json(name = "uid_comemt")
    @Expose
    val uidComemt: List<Int>?,
    @SerializedName("update")
    @Json(name = "update")
    @Expose
    val update: Int?,
    @SerializedName("url_pathname")
    @Json(name = "url_pathname")
    @Expose
    val urlPathname: Any?,
    @SerializedName("xhn_lbo_num")
    @Json(name = "xhn_lbo_num")
    @Expose
    val xhnLboNum: Int?,

    @SerializedName("uuidToken")
    @Json(name = "uuidToken")
    @Expose
    val uuidToken:String?,

    @SerializedName("tv_cate_id")
    @Json(name = "tv_cate_id")
    @Expose
    val tv_cate_id:Int?,

    @SerializedName("radio_cate_id")
    @Json(name = "radio_cate_id")
    @Expose
    val radio_cate_id:Int?,

    @SerializedName("refresh_bg_image")
    @Json(name = "refresh_bg_image")
    @Expose
    val refreshBgImage:MutableList<RefreshBackgroundImage>?
)
