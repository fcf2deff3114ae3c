/*
 * Base ViewModel for list pages: it asks one main model to refresh or load the next page and
 * receives the results through the model listener callbacks. The main model's items are kept in
 * dataListForMainModel, and dataList holds the combined list the page shows. After each change it
 * rebuilds dataList in place, with main items first and then whatever subclasses add through the
 * hooks or the add-to-top/bottom helpers. It then reposts the same list object and posts a
 * ViewStatus. The model is created lazily by createModel on the first refresh, loadNextPage or
 * empty resume, and its disposables are cleared in onCleared.
 */
package cn.com.elrotor.mobile.base.mvvm.viewmodel;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 对于所有列表页面都可以用这个做base类，也适用于单个model的下拉刷新上拉加载情况
 */

public abstract class MvvmBaseViewModel<D> extends ViewModel implements IBaseModelListener<List<D>>, LifecycleObserver {
    /**
     * Holds one ArrayList created in the constructor; methods here clear and refill that list in
     * place and post the same object again to notify observers.
     */
    public MutableLiveData<List<D>> dataList = new MutableLiveData<>(); // 页面绑定的LiveData
    /**
     * Starts as LOADING, and onResume reads that value to avoid starting a second request.
     */
    public MutableLiveData<ViewStatus> viewStatusLiveData = new MutableLiveData(); // 页面的显示状态，以及状态变化驱动页面UI改变。通过变量的名称区分，带LiveData后缀的为LiveData对象。
    public String errorMessage; // ViewModel请求失败的信息
    protected MvvmBaseModel model; // 当前的model
    protected SavedStateHandle savedStateHandle; // 保存页面状态

    /**
     * 主model的数据，与其他model的数据分开保存，dataList为两者合并后的结果
     */
    protected List<D> dataListForMainModel = new ArrayList<>();
    // 主model数据是否已返回
    protected boolean isMainModelDataReturned;

    /**
     * Both constructors start with an empty combined list, LOADING status and an empty error
     * message; this one also keeps the SavedStateHandle for subclasses.
     */
    public MvvmBaseViewModel(SavedStateHandle state) {
        savedStateHandle = state;
        // 初始化数据
        dataList.setValue(new ArrayList<>());
        viewStatusLiveData.setValue(ViewStatus.LOADING);
        errorMessage = "";
    }

    public MvvmBaseViewModel() {
        // 初始化数据
        dataList.setValue(new ArrayList<>());
        viewStatusLiveData.setValue(ViewStatus.LOADING);
        errorMessage = "";
    }

    /**
     * May return null; then no request starts and model stays null, so the next refresh,
     * loadNextPage or empty resume calls this again.
     */
    public abstract MvvmBaseModel createModel();

    /**
     * Hook run right after model.refresh(), and only when a model exists.
     */
    protected void onRefresh() {

    }

    /**
     * 其他model是否都已返回数据
     */
    protected boolean otherModelsReturned() {
        // The default reports other models as done, so an empty combined list shows EMPTY at once;
        // subclasses with extra models return false until theirs arrive.
        return true;
    }

    /**
     * 整个列表被清空并重新加入主model数据后调用，子类在此加入其他model的数据
     */
    protected void addOtherModelsDataAfterWholeListCleared() {
    }

    /**
     * 要删除的item不属于主model时调用，子类从其他model的数据中删除该item
     *
     * @param composableModel 要删除的item
     */
    protected void removeItemFromOtherModels(BaseComposableModel composableModel) {

    }

    /**
     * 主model的数据是否为空
     *
     * @return 主model数据不为null且长度为0时返回true
     */
    protected boolean isMainModelEmpty() {
        // A null main list gives false, not true.
        if (dataListForMainModel != null && dataListForMainModel.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 请求失败：列表为空时显示加载失败，有数据时显示列表并提示加载更多失败。
     *
     * @param message 失败信息
     */
    protected void handleApiError(String message) {
        // Rebuilds the combined list from main data plus other models before choosing the status.
        // Example: main holds 20 items and the next page fails, so the list is non-empty:
        // SHOW_CONTENT is posted now and LOAD_MORE_FAILED 1000 ms later. With no items at all,
        // only REFRESH_ERROR is posted.
        errorMessage = message;

        dataList.getValue().clear();
        dataList.getValue().addAll(dataListForMainModel);

        addOtherModelsDataAfterWholeListCleared();

        if (dataList.getValue().isEmpty()) {
            viewStatusLiveData.postValue(ViewStatus.REFRESH_ERROR);
        } else {
            // The no-argument Handler below binds to the calling thread's Looper, so this branch
            // must run on a thread that has one, such as the main thread.
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
            // 延迟1秒后提示加载更多失败
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewStatusLiveData.postValue(ViewStatus.LOAD_MORE_FAILED);
                }
            }, 1000);
        }
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage() {
        // Cleared here and set again when the main model's callback is handled, so subclasses can
        // tell whether the current main request has answered.
        isMainModelDataReturned = false;
        // 按需创建主Model
        if (model == null) {
            model = createModel();
        }
        if (model != null) {
            model.loadNextPage();
        }
    }

    /**
     * MVVM的对象销毁
     */
    @Override
    protected void onCleared() {
        if (model != null) {
            // Stops the model's pending work when the ViewModel is discarded.
            model.clearDisposables();
        }
    }


    @Override
    public void onLoadFail(MvvmBaseModel model, BaseBean baseBean, PagingResult... pagingResult) {
        // The status is decided by handleApiError before the main model is marked as returned.
        handleApiError(baseBean.message);
        isMainModelDataReturned = true;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // 已有数据时只显示内容，没有数据时才刷新
        LiveData liveData = dataList;
        // With items present the page only shows content again; a request starts only when the
        // combined list is empty.
        if (liveData == null || liveData.getValue() == null || dataList.getValue().size() == 0) {
            if (model == null) {// 首次resume时，此时的ViewModel持有model为null
                model = createModel();
            }
            // While status is LOADING, a resume does not start a second request.
            // Pages that load only on demand (searches) return false from isAutoRefreshAfterResume.
            if (!isAutoRefreshAfterResume() || viewStatusLiveData.getValue() == ViewStatus.LOADING) {
                return;// 加载中时不处理
            }
            // Because both constructors set LOADING, the first empty resume returns before this
            // point unless the status has been changed by then.
            refresh();
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    protected boolean isAutoRefreshAfterResume() {
        return true;
    }

    /**
     * 刷新全部数据
     */
    public void refresh() {
        // Uses the same lazy creation as loadNextPage; onRefresh runs only after the model has
        // been asked to refresh.
        isMainModelDataReturned = false;
        // 按需创建主Model
        if (model == null) {
            model = createModel();
        }
        if (model != null) {
            model.refresh();
            onRefresh();
        }
    }

    /**
     * 加载完成回调
     *
     * @param model 返回数据的model
     * @param list 返回的数据
     * @param pagingResults 分页结果
     */
    @Override
    public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, List<D> list, PagingResult... pagingResults) {
        // Results from any model other than the main one are ignored here; subclasses merge those
        // through the other-model hooks. For paging models pagingResults must carry at least one
        // entry, and only the first is read.
        if (model == this.model) {
            if (model.isPaging()) {// 分页Model
                if (pagingResults[0].isEmpty) {// 返回数据为空
                    if (pagingResults[0].isFirstPage) {
                        dataListForMainModel.clear();
                        dataList.getValue().clear();
                        isMainModelDataReturned = true;
                        addOtherModelsDataAfterWholeListCleared();
                        dataList.postValue(dataList.getValue());

                    } else {
                        // An empty later page leaves both lists untouched and ends with
                        // NO_MORE_DATA, skipping the status choice below.
                        isMainModelDataReturned = true;
                        viewStatusLiveData.postValue(ViewStatus.NO_MORE_DATA);
                        return;// 不处理空列表数据。UI根据状态回调自行处理
                    }
                } else {
                    if (pagingResults[0].isFirstPage) {// 首页
                        // Keeps the caller's list object itself, so load-more pages are later
                        // appended to that same list.
                        dataListForMainModel = list;
                        dataList.getValue().clear();
                        dataList.getValue().addAll(list);
                        isMainModelDataReturned = true;
                        addOtherModelsDataAfterWholeListCleared();
                        dataList.postValue(dataList.getValue());
                    } else {// 加载更多
                        // Appended at the end of the combined list, after any other-model items
                        // already there. Example: main [a,b] with other items [x] at the bottom
                        // gives [a,b,x]; the next page [c] gives [a,b,x,c].
                        dataListForMainModel.addAll(list);
                        dataList.getValue().addAll(list);
                        dataList.postValue(dataList.getValue());
                        isMainModelDataReturned = true;
                    }
                }

                // If the combined list is empty and other models are still pending, no status is
                // posted and the previous one stays.
                if (dataList.getValue().size() <= 0) {// 空列表的情况无论如何是要等所有model数据到来后才能判断可见性
                    if (otherModelsReturned()) {// 如果加上其余model已经返回了全部，就显示空准备页
                        viewStatusLiveData.postValue(ViewStatus.EMPTY);
                    }
                } else {
                    viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
                }

            } else {// 非分页Model
                // Non-paging results replace the main list and end in SHOW_CONTENT even when the
                // list is empty.
                dataListForMainModel = list;
                dataList.getValue().clear();
                dataList.getValue().addAll(list);
                isMainModelDataReturned = true;
                addOtherModelsDataAfterWholeListCleared();
                dataList.postValue(dataList.getValue());
                viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
            }
        }
    }

    public void removeBaseViewModel(BaseComposableModel baseCellViewModel) {
        // Membership is checked with equals through indexOf. An item not in the main list is
        // handed to subclasses, then the combined list is rebuilt with main items first.
        if(dataListForMainModel.indexOf(baseCellViewModel) >= 0){
            dataListForMainModel.remove(baseCellViewModel);
        }else{
            removeItemFromOtherModels(baseCellViewModel);
        }

        dataList.getValue().clear();
        dataList.getValue().addAll(dataListForMainModel);
        addOtherModelsDataAfterWholeListCleared();

        dataList.postValue(dataList.getValue());
    }

    /**
     * Puts the given items before the main items and does not call
     * addOtherModelsDataAfterWholeListCleared, so other data already in the list is dropped.
     * Example: main [a,b] and data [x] give [x,a,b].
     */
    protected void addOtherModelsDataToTop(List<D> data) {
        dataList.getValue().clear();
        dataList.getValue().addAll(data);
        dataList.getValue().addAll(this.dataListForMainModel);
        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {// 空列表的情况无论如何是要等所有model数据到来后才能判断可见性
            if (otherModelsReturned()) {// 如果加上其余model已经返回了全部，就显示空准备页
                viewStatusLiveData.postValue(ViewStatus.EMPTY);
            }
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    /**
     * Mirror of addOtherModelsDataToTop with the given items after the main items: main [a,b] and
     * data [x] give [a,b,x].
     */
    protected void addOtherModelsDataToBottom(List<D> data) {
        dataList.getValue().clear();
        dataList.getValue().addAll(this.dataListForMainModel);
        dataList.getValue().addAll(data);
        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {// 空列表的情况无论如何是要等所有model数据到来后才能判断可见性
            if (otherModelsReturned()) {// 如果加上其余model已经返回了全部，就显示空准备页
                viewStatusLiveData.postValue(ViewStatus.EMPTY);
            }
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }

    /**
     * Leaves only the main items, then picks EMPTY or SHOW_CONTENT with the same rule as
     * onLoadFinish.
     */
    protected void clearOtherModelsData() {
        dataList.getValue().clear();
        dataList.getValue().addAll(this.dataListForMainModel);
        dataList.postValue(dataList.getValue());
        if (dataList.getValue().size() <= 0) {// 空列表的情况无论如何是要等所有model数据到来后才能判断可见性
            if (otherModelsReturned()) {// 如果加上其余model已经返回了全部，就显示空准备页
                viewStatusLiveData.postValue(ViewStatus.EMPTY);
            }
        } else {
            viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT);
        }
    }
}
