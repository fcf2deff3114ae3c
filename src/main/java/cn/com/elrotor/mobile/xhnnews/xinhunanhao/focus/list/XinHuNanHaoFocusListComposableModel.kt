/*
 * Backs a paged focus list. The base list view model gets its data model from createModel, which
 * picks the endpoint from a saved "type" argument.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.lifecycle.SavedStateHandle

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus.XinHuNanHaoFocusListModel

class XinHuNanHaoFocusListComposableModel(savedStateHandle: SavedStateHandle?) :
    BaseNewsListViewModel(savedStateHandle) {
    override fun createModel(): MvvmBaseModel<*, *> {
        // If the handle or the key is missing, this falls back to "0", which the model maps to the
        // focus-list endpoint.
        val type = savedState?.get<String>("type") ?: "0"

        // Paging is switched on here, so each request sends the current page number.
        return XinHuNanHaoFocusListModel(this as IBaseModelListener<List<BaseViewModel>>, true, type)
    }

    override fun loadData() {
    }
}
