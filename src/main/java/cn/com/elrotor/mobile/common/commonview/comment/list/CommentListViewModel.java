/*
 * Loads a paged comment list through CommentListMvvmModel and, when what is 1, also loads related
 * news from HuatiRelatedNewsModel to show above the comments. Settings come from the
 * SavedStateHandle in the constructor: target id, what and uid, plus the content type and top-line
 * flag when present. The related-news listener turns news rows into one EditorViewModel banner
 * and, once the main list has returned, puts it at the top or clears it. After each main load, a
 * single first page with no next page gets an EndViewModel appended.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.commonview.comment.model.HuatiRelatedNewsModel;
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel;
import cn.com.elrotor.mobile.common.commonview.editorview.recyclerview.EditorBannerItemViewModel;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.utils.TagUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentListViewModel extends MvvmBaseViewModel<BaseViewModel> {
    public static final String KEY_ID = "id";
    public static final String KEY_UID = "uid";
    public static final String KEY_WHAT = "what";
    public static final String KEY_TYPE = "type";
    public static final String KEY_NEED_TOP_LINE = "need_top_line";
    /**
     * contentType keeps "0" and needTopLine keeps true unless the handle holds the type or
     * need_top_line key.
     */
    private String contentType = "0";
    private CommentListMvvmModel model;
    private String targetId;
    private String uid="";
    /**
     * Selects the loading branch: 1 adds related news, and 7 switches createModel to the form that
     * takes uid.
     */
    private int what = 0;
    private boolean needTopLine=true;

    HuatiRelatedNewsModel relatedNewsModel;

    public CommentListViewModel(SavedStateHandle savedStateHandle) {
        targetId = (String) savedStateHandle.get(KEY_ID);
        what = (Integer) savedStateHandle.get(KEY_WHAT);
        uid = (String) savedStateHandle.get(KEY_UID);
        if(savedStateHandle.contains(KEY_TYPE)){
            contentType = (String) savedStateHandle.get(KEY_TYPE);
        }
        if(savedStateHandle.contains(KEY_NEED_TOP_LINE)){
            needTopLine = (Boolean) savedStateHandle.get(KEY_NEED_TOP_LINE);
        }
        // topic comment list also loads related news
        if(what==1) {
            relatedNewsModel = new HuatiRelatedNewsModel(relatedListener, targetId);
        }
    }

    boolean relatedLoaded = false;
    /**
     * Holds at most one EditorViewModel from the last related load; emptied when that load fails.
     */
    ArrayList<BaseViewModel> relatedItems = new ArrayList<>();

    IBaseModelListener<List<News_list>> relatedListener = new IBaseModelListener<List<News_list>>() {

        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, @Nullable List<News_list> result, @Nullable PagingResult... pagingResults) {
            // An EditorViewModel is built even when result is null or empty, so a banner with no
            // items still goes to the top.
            EditorViewModel relatedNews = new EditorViewModel(true, targetId);
            relatedNews.router = new BaseRouter();
            if (result != null ) {
                if(result.size()>0) {
                    for (News_list newsList : result) {
                        EditorBannerItemViewModel relatedNewsItemViewModel = new EditorBannerItemViewModel();
                        relatedNewsItemViewModel.title = TagUtil.INSTANCE.buildTagText( newsList.titleTag, newsList.title,newsList.titleTagColor,newsList.titleTagBackgroundColor);
                        relatedNewsItemViewModel.picUrl = newsList.pic;
                        relatedNewsItemViewModel.newsId = newsList.newsID;
                        relatedNewsItemViewModel.className = newsList.ClassCn;
                        relatedNewsItemViewModel.label = newsList.biaoqian;
                        relatedNewsItemViewModel.location = newsList.location;
                        relatedNewsItemViewModel.replyNumber = newsList.replynumber;
                        relatedNewsItemViewModel.publishTime = newsList.PublishTime;
                        relatedNewsItemViewModel.router = newsList.getRouter();
                        relatedNewsItemViewModel.newsListString = GsonUtils.toJson(newsList);
                        relatedNews.bannerItems.add(relatedNewsItemViewModel);
                        // Appends each news ID after a semicolon to the router's newsId; for
                        // example IDs 5 and 8 add ";5;8".
                        relatedNews.router.newsId += ";"+newsList.newsID;
                    }
                }
            }
            relatedItems.clear();
            relatedItems.add(relatedNews);
            relatedLoaded = true;
            // Merges only when the main list is already in; otherwise the items are just stored
            // here.
            if (isMainModelDataReturned) {
                addOtherModelsDataAfterWholeListCleared();
            }
        }

        @Override
        public void onLoadFail(@Nullable MvvmBaseModel<?, ?> model, @Nullable BaseBean error, @Nullable PagingResult... pagingResults) {
            relatedLoaded = true;
            // A null error passes an empty message.
            handleApiError(error!=null?error.message:"");
            relatedItems.clear();
            if (isMainModelDataReturned) {
                addOtherModelsDataAfterWholeListCleared();
            }
        }
    };

    @Override
    protected void addOtherModelsDataAfterWholeListCleared() {
        // A non-empty list puts the banner at the top; after a failed load the list is empty and
        // other model data is cleared instead.
        if (relatedItems != null && relatedItems.size() > 0) {
            addOtherModelsDataToTop(relatedItems);
        } else {
            clearOtherModelsData();
        }
    }

    @Override
    public CommentListMvvmModel createModel() {
        String targetId;
        // Normalizes the id: one containing an underscore is used as is, a plain "123" becomes
        // "123_cms", and null or empty becomes an empty string.
        if (this.targetId != null && this.targetId.contains("_")) {
            targetId = this.targetId;
        } else if (!TextUtils.isEmpty(this.targetId)) {
            targetId = this.targetId + "_cms";
        } else {
            targetId = "";
        }
        // what 7 uses the overload that also takes uid and passes an empty string in the slot the
        // other branches fill with contentType.
        if (what == 6) {
            model = new CommentListMvvmModel(this, true, what, targetId, contentType,needTopLine, null, new int[0]);
        } else if (what == 7) {
            // this list is loaded by user id
            model = new CommentListMvvmModel(this, true, what, targetId, uid, "",needTopLine,null, new int[0]);
        } else {
            model = new CommentListMvvmModel(this, true, what, targetId, contentType,needTopLine,null, new int[0]);
        }
        return model;
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List data, PagingResult... pagingResults) {
        super.onLoadFinish(model, data, pagingResults);
        // Reads pagingResults[0], so a paging model must pass at least one result. Example: one
        // page of 5 comments with no next page ends with 6 items, the last an EndViewModel.
        if (model.isPaging() && pagingResults[0].isFirstPage && !pagingResults[0].hasNextPage) {
            // The last-item check stops a second end marker when the same single page loads again;
            // an empty list gets none.
            if (!dataList.getValue().isEmpty() && !(dataList.getValue().get(dataList.getValue().size() - 1) instanceof EndViewModel)) {
                dataList.getValue().add(new EndViewModel());
                MutableLiveData<List<BaseViewModel>> dataList = this.dataList;
                // The list was changed in place, so its own reference is posted again to notify
                // observers.
                dataList.postValue(dataList.getValue());
            }
        }
    }


}
