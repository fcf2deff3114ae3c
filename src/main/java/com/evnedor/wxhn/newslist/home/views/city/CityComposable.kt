/*
 * Registers the city news list template with AutoService under INewsListComposableService, keyed
 * by CityViewModel's class name, on a white background, drawing each item through render.
 */
package com.evnedor.wxhn.newslist.home.views.city

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

/**
 * 城市模版
 */
@AutoService(INewsListComposableService::class)
class CityComposable: INewsListComposableService<CityViewModel> {
    override fun getType(): String = CityViewModel::class.java.name

    override val backgroundColor: Color = Color.White

    /**
     * Calls the package's render, which embeds a CityView sized by its own defaults.
     */
    override val content: @Composable (CityViewModel) -> Unit = { item ->
        render(item)
    }

}
