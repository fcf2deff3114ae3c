/*
 * Loads one tab's search results through a SearchModel built for that tab's search_type, and
 * appends an end row once the last page arrives.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common.SearchModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class SearchViewModel extends MvvmBaseViewModel<BaseViewModel> {
    public SearchViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public SearchModel createModel() {
        // The value comes from the fragment arguments handed to SavedStateViewModelFactory.
        return new SearchModel(this, (String) savedStateHandle.get("search_type"));
    }

    public void search(String keyword) {
        // The model is built lazily on the first search.
        if (model == null) {
            model = createModel();
        }
        // Posting an empty list clears earlier results before the new keyword is handed to the
        // model.
        dataList.postValue(new ArrayList<>());
        viewStatusLiveData.postValue(ViewStatus.LOADING);
        ((SearchModel) model).setKeyword(keyword);
    }

    public boolean isAutoRefreshAfterResume() {
        return false;
    }

    @Override
    public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, List<BaseViewModel> data, PagingResult... pagingResults) {
        // Example: a single page with hasNextPage false gets an EndViewModel appended to the shown
        // list, which is reposted and switched to content before the base handles the page's data.
        if(pagingResults != null && pagingResults.length>0&& !pagingResults[0].hasNextPage) {/*没有更多数据的时候*/
            dataList.getValue().add(new EndViewModel());
            dataList.postValue(dataList.getValue());
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
        super.onLoadFinish(model, data, pagingResults);
    }
}
