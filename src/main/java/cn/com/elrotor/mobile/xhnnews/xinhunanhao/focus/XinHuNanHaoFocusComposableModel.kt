/*
 * Runs the followed-accounts list on top of BaseNewsListViewModel, loading through
 * XinHuNanHaoFocusPageModel. Results come back through onLoadFinish. After a paged load reports no
 * next page, it appends an EndViewModel once to close the list.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel

class XinHuNanHaoFocusComposableModel(savedStateHandle: SavedStateHandle?) :
    BaseNewsListViewModel(savedStateHandle) {

    override fun createModel(): MvvmBaseModel<*, *> {
        // Passing itself as listener routes the page model's results into onLoadFinish below.
        return XinHuNanHaoFocusPageModel(this as IBaseModelListener<List<BaseViewModel>>)
    }

    override fun loadData() {
    }

    /**
     * 重写加载成功方法，针对分页加载，如果没有更多了添加 EndViewModel
     */
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?, data: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult
    ) {
        // The super call runs first so that displayList already holds the new page before the end
        // marker is checked.
        super.onLoadFinish(model, data, *pagingResult)
        if (model!!.isPaging()) {  //全量不用添加end
            if (pagingResult.isNotEmpty() && !pagingResult[0].isEmpty) { //数据加载成功
                if (!pagingResult[0].hasNextPage) { //没有更多数据了
                    //add endviewmodel
                    if(!displayList.isEmpty() && displayList[displayList.size - 1] !is EndViewModel) {
                        // The last-item check keeps the marker single. For example, [A, B] with
                        // hasNextPage false becomes [A, B, End], and a repeated callback leaves it
                        // unchanged. An empty list gets no marker.
                        displayList.add(EndViewModel())
                    }
                }
            }
        }
    }

}
