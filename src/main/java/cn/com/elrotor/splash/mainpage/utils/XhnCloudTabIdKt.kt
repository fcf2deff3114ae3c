/*
 * Holds two lookup tables that map each tab id to a mipmap resource id, one for the selected icon
 * and one for the plain icon. Two getter functions expose the tables, and the tab item looks up
 * its icons in them by its id.
 */
package cn.com.elrotor.splash.mainpage.utils

import cn.com.elrotor.app_for_xhn_cloud.R

/**
 * 各 tab 选中状态下的图标
 */
private val tabFocusIcons = hashMapOf(
    XhnCloudTabId.News to R.mipmap.icon_news_tab_focus,
    XhnCloudTabId.ShiTing to R.mipmap.icon_video_tab_focus,
    XhnCloudTabId.ZhengWu to R.mipmap.icon_zhengwu_tab_focus,
    XhnCloudTabId.Service to R.mipmap.icon_service_tab_focus,
    XhnCloudTabId.WenZheng to R.mipmap.icon_wenzheng_tab_focus,
    XhnCloudTabId.My to R.mipmap.icon_my_tab_focus
)

/**
 * 各 tab 未选中状态下的图标
 */
private val tabIcons = hashMapOf(
    XhnCloudTabId.News to R.mipmap.icon_news_tab,
    XhnCloudTabId.ShiTing to R.mipmap.icon_video_tab,
    XhnCloudTabId.ZhengWu to R.mipmap.icon_zhengwu_tab,
    XhnCloudTabId.Service to R.mipmap.icon_service_tab,
    XhnCloudTabId.WenZheng to R.mipmap.icon_wenzheng_tab,
    XhnCloudTabId.My to R.mipmap.icon_my_tab
)

/**
 * Returns the map itself rather than a copy. An id missing from it gives null.
 */
fun getTabFocusIcons() = tabFocusIcons
fun getTabIcons() = tabIcons
