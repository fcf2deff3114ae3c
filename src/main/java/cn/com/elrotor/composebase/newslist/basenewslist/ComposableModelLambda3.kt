/*
 * Draws a news list item by looking up the service registered for the model's runtime class name
 * and letting it compose the model.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager

object ComposableModelLambda3 {

    @Composable
    fun ComposableModelContent(model: BaseComposableModel) {
        // A null lookup result draws nothing for this model.
        NewsListComposableServiceManager.getService(model.javaClass.name)?.composeItem(
            model
        )
    }

}
