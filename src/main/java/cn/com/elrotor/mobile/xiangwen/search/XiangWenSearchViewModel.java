/*
 * Runs keyword searches through a lazily created XiangWenSearchModel. When a loaded page reports
 * no further pages, it appends an end marker to the list before handing the result to the base
 * view model.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;

import java.util.List;

import javax.annotation.Nullable;

public class XiangWenSearchViewModel extends MvvmBaseViewModel<BaseViewModel> {

    @Override
    public XiangWenSearchModel createModel() {
        return new XiangWenSearchModel(this);
    }

    public void search(String key) {
        // Builds the model on first use when none is set, so search works even before any model
        // exists.
        if (model == null)
            model = createModel();
        ((XiangWenSearchModel)model).search(key);
    }

    @Override
    public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, List<BaseViewModel> list, PagingResult... results) {
        // Only the first PagingResult is read. When hasNextPage is false, an EndViewModel is added
        // to the current list, which must be non-null. The list is then reposted and the view
        // switched to content, all before super.onLoadFinish runs.
        if (results != null && results.length > 0) {
            PagingResult paged = results[0];
            if (!paged.hasNextPage) {
                dataList.getValue().add(new EndViewModel());
                MutableLiveData<List<BaseViewModel>> liveData = dataList;
                liveData.postValue(liveData.getValue());
                viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
            }
        }
        super.onLoadFinish(model, list, results);
    }
}
