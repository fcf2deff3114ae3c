/*
 * Base view model for news lists that rebuilds its NewsListParams from the JSON saved-state entry
 * "NewsListFragmentParams", which subclasses read when building models, and returns the router of
 * a loaded list item by position.
 */
package com.evnedor.wxhn.newslist.willremove.basenewslist;

import android.util.Log;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.util.GsonUtils;

public abstract class BaseNewsListViewModel extends MvvmBaseViewModel<BaseViewModel> {
    protected NewsListParams params;

    public BaseNewsListViewModel(SavedStateHandle savedStateHandle) {
        super();
        // Without a handle, params is left null.
        if (savedStateHandle != null){
            String json = savedStateHandle.get("NewsListFragmentParams");
            params = GsonUtils.fromLocalJson(json, NewsListParams.class);
        }
    }

    /**
     * 获取position位置的viewModel的router，位置越界或router为空时返回null
     */
    public BaseRouter getRouterByIndex(int position) {
        // The size check runs before get, so position 3 in a 3-item list returns null instead of
        // throwing; dataList must already hold a list.
        if (position >= 0 && position < dataList.getValue().size() && dataList.getValue().get(position).router != null) {
            Log.d("getRouterByIndex",""+dataList.getValue().get(position).router.title);
            return dataList.getValue().get(position).router;
        }
        return null;
    }

}
