package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivityV2;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common.SearchModel;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryAllContentViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 描述：综合搜索
 */
public class CompositeSearchViewModel extends MvvmBaseViewModel<BaseViewModel> {
    public CompositeSearchViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public SearchModel createModel() {
        // The composite search uses an empty type string.
        return new SearchModel(this, "");
    }

    /**
     * No automatic reload on resume; results change only through search.
     */
    public boolean isAutoRefreshAfterResume() {
        return false;
    }

    /**
     * The model is built lazily on the first search.
     */
    public void search(String keyword) {
        if (model == null) {
            model = createModel();
        }
        // Both the backing list and the current list are emptied, so no rows from the previous
        // keyword survive in either.
        dataListForMainModel.clear();
        dataList.getValue().clear();
        dataList.postValue(new ArrayList<>());
        viewStatusLiveData.postValue(ViewStatus.LOADING);
        ((SearchModel) model).setKeyword(keyword);
    }

    @Override
    public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, List<BaseViewModel> data, PagingResult... pagingResults) {
        /*是否开启搜索全网(true:开启,false:关闭)*/
        boolean try_all=SharedPreferencesTools.getCommonDataBoolean(SearchActivityV2.Companion.getTryAllKey(), true);
        // The last row already shown on a later page, used to avoid appending a second try-all or
        // end row; a first page replaces the shown list, so it is not consulted then.
        BaseViewModel lastVistableDataList = null;
        if (pagingResults != null && pagingResults.length > 0 && !pagingResults[0].isFirstPage && dataList != null && dataList.getValue() != null && dataList.getValue().size() > 0) {
            lastVistableDataList = dataList.getValue().get(dataList.getValue().size() - 1);
        }
        // When the preference was never written, searching everything is on.
        if (try_all) {
            // For an empty page, it is marked as not the first page. The try-all row is added only
            // while data holds fewer than 10 items, so data must be mutable; the page then counts
            // as not empty, so the base shows the row.
            if (pagingResults != null && pagingResults.length > 0 && pagingResults[0].isEmpty) {
                pagingResults[0].isFirstPage = false;
                if (data != null && data.size() < 10) {
                    data.add(new TryAllContentViewModel());
                    pagingResults[0].isEmpty = false;
                }
            } else if (pagingResults != null && pagingResults.length > 0 && !pagingResults[0].hasNextPage && (lastVistableDataList == null || !(lastVistableDataList instanceof TryAllContentViewModel))) {/*没有更多数据的时候*/
                // On the last page, the try-all row is added to the incoming data unless it is
                // already the last row shown.
                data.add(new TryAllContentViewModel());
            }
        } else {
            // With try-all off, one end row is appended to the incoming data on the last non-empty
            // page, then content is shown.
            if (pagingResults != null && pagingResults.length > 0 && !pagingResults[0].hasNextPage && !pagingResults[0].isEmpty && (lastVistableDataList == null || !(lastVistableDataList instanceof EndViewModel))) {/*没有更多数据的时候*/
                data.add(new EndViewModel());
                viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
            }
        }
        // Called last, so rows added to data above are passed on.
        super.onLoadFinish(model, data, pagingResults);
    }
}
