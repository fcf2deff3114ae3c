/*
 * Shows the shared loading footer as a LazyItemScope extension, so a lazy list can use it as an
 * item.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.newslist.basenewslist.composables.loadMoreComposable

object LoadMoreItemLambda {

    @Composable
    fun LazyItemScope.LoadMoreItemContent(){
        loadMoreComposable()
    }

}
