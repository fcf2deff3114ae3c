/*
 * Registered with AutoService as the INewsListComposableService for EditorSubViewModel. getType
 * returns that class's full name. content stacks, in a Column, a date header when isFirstOfDay is
 * set, then the wrapped newsViewModel drawn through ComposableModelLambda2.
 */
package com.evnedor.wxhn.newslist.home.views.editor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.basenewslist.ComposableModelLambda2
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.utils.DateUtil
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsContent
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel
import com.google.auto.service.AutoService

/**
 * A row of the editors' list: the day's header over the first row of a day, then its news drawn
 * by the news' own renderer.
 */
@AutoService(INewsListComposableService::class)
class EditorSubComposable : INewsListComposableService<EditorSubViewModel> {
    override val content: @Composable (EditorSubViewModel) -> Unit = { item ->
        Column {
            // The header date is the wrapped news router's publishTime, formatted by DateUtil.
            // newsViewModel is lateinit, so it must be assigned before the row is drawn or it
            // throws.
            if (item.isFirstOfDay) {
                StickyHeaderFor24HourHotNewsContent(
                    item = StickyHeaderFor24HourHotNewsViewModel(DateUtil.formatDate(item.newsViewModel.router.publishTime))
                )
            }
            ComposableModelLambda2.ComposableModelContent(item.newsViewModel)
        }
    }

    override val backgroundColor: Color = Color.White

    override fun getType(): String = EditorSubViewModel::class.java.name
}
