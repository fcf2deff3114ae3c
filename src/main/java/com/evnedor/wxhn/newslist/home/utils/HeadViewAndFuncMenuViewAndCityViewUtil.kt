/*
 * Builds the header view models for a channel from its stored NewsMenu rows. Each row with a
 * toppic becomes its own TopPicViewModel, in the order the rows come. Every other row goes into
 * one FunctionMenuViewModel, which is added after the loop and so always comes after every top
 * picture. The method returns a new list; when nothing qualifies, that list is empty.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.TextUtils
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel
import com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel

/**
 * The rows above a channel's news, from the menu rows its list brought (NewsMenu): the channel's
 * top picture, then one row of its function menus.
 */
object HeadViewAndFuncMenuViewAndCityViewUtil {
    @JvmStatic
    fun getHeadViewModels(params: NewsListParams?): List<BaseViewModel> {
        val models = ArrayList<BaseViewModel>()
        // A null params or an empty classId returns the empty list before any lookup.
        if (params == null || TextUtils.isEmpty(params.classId)) {
            return models
        }
        val menus = NewsMenu.findByColumnId(params.classId)
        // Created once, before the loop, so every function menu of the channel lands in the same
        // row.
        val functionMenu = FunctionMenuViewModel()
        for (menu in menus) {
            if (!TextUtils.isEmpty(menu.toppic)) {
                val topPic = TopPicViewModel()
                topPic.title = menu.Title
                topPic.router = menu.toRouter()
                models.add(topPic)
            } else {
                functionMenu.menus.add(menu)
            }
        }
        // Example: menus [A with toppic, B, C with toppic] give [TopPic A, TopPic C,
        // FunctionMenu(B)]. If every menu has a toppic, no function row is added.
        if (functionMenu.menus.isNotEmpty()) {
            models.add(functionMenu)
        }
        return models
    }
}
