package cn.com.elrotor.mobile.xiangwen.comment;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class XiangWenCommentActViewModel extends MvvmBaseViewModel<BaseViewModel> {
    XiangWenAddCommentModel addCommentModel;


    @Override
    public XiangWenCommentListModel createModel() {
        return new XiangWenCommentListModel(this,targetId,targetType);
    }

    private String targetId;
    private String targetType;
    MutableLiveData<String> resultLiveData = new MutableLiveData<>();
    /**
     * A comment was added while the list was loading: that load may have been answered before the
     * comment was stored (and the model takes no refresh while it loads), so the list is read again
     * after it.
     */
    private boolean reloadAfterLoad;

    @Override
    public void onLoadFinish(MvvmBaseModel<?, ?> model, List<BaseViewModel> list, PagingResult... pagingResults) {
        super.onLoadFinish(model, list, pagingResults);
        if (reloadAfterLoad && model == this.model) {
            reloadAfterLoad = false;
            // The model ends its load once its listeners are told.
            new Handler(Looper.getMainLooper()).post(this.model::refresh);
        }
    }

    /**
     * After a comment is added, this posts the result and refreshes the list model (after the load
     * in flight, if any), so the new comment can appear.
     */
    IBaseModelListener<String> loadListener = new IBaseModelListener<String>() {

        @Override
        public void onLoadFinish(MvvmBaseModel model, String viewModel, PagingResult... reset) {
            resultLiveData.postValue(viewModel);
            if (XiangWenCommentActViewModel.this.model.isLoading()) {
                reloadAfterLoad = true;
            } else {
                XiangWenCommentActViewModel.this.model.refresh();
            }
        }

        // A null bean or null message becomes "" here, so observers never get a null from a
        // failure.
        @Override
        public void onLoadFail(MvvmBaseModel model, BaseBean baseBean, PagingResult... reset) {
            resultLiveData.postValue(null == baseBean || null == baseBean.message ? "" :baseBean.message);
        }
    };


    public void addComment(String content){
        addCommentModel.setContent(content);
    }

    /**
     * loadListener is a field initializer and is already set when the body runs, so it can be
     * passed to the add-comment model here.
     */
    public XiangWenCommentActViewModel(String targetId, String targetType) {
        this.targetId = targetId;
        this.targetType = targetType;
         addCommentModel = new XiangWenAddCommentModel(loadListener,targetId,targetType);
    }

}
