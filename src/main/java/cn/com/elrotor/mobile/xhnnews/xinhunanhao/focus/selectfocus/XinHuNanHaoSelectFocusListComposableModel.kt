/*
 * Backs the select-focus list with a model built from defaults: paging off and type "0", so each
 * request calls the focus-list endpoint with an empty page argument.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import androidx.lifecycle.SavedStateHandle

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XinHuNanHaoSelectFocusListComposableModel(savedStateHandle: SavedStateHandle?) : BaseNewsListViewModel(savedStateHandle) {
    override fun createModel(): MvvmBaseModel<*, *> {
        return XinHuNanHaoFocusListModel(this as IBaseModelListener<List<BaseViewModel>>)
    }

    override fun loadData() {

    }

}
