/*
 * Reads classId, newsId and from out of the SavedStateHandle at construction and picks one of two
 * model classes from a global application flag.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

import java.util.List;

public class RecommendedVideoViewModel extends MvvmBaseViewModel<BaseViewModel> {
    String classId;
    String newsId;
    String from;

    public RecommendedVideoViewModel(@NonNull SavedStateHandle savedStateHandle) {
        classId = savedStateHandle.get("classId");
        newsId = savedStateHandle.get("newsId");
        from = savedStateHandle.get("from");
    }

    @Override
    public MvvmBaseModel createModel() {
        // When BaseApplication.sIsXinhunan is set, from is not passed and the ids go in
        // newsId-then-classId order; the other branch takes classId first.
        if (BaseApplication.sIsXinhunan) {
            return new RecommendedVideoModelForXhnRmt(this,newsId,classId);
        }else{
            // The double cast through the raw type lets this view model be passed as a listener of
            // List<RecommendedVideoData>.
            return new RecommendedVideoModel((IBaseModelListener<List<RecommendedVideoData>>) (IBaseModelListener) this,classId,newsId, from);
        }
    }

}
