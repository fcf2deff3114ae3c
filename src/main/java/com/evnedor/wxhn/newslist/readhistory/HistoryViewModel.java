/*
 * Ties the read-history view model to a new ReadHistoryModelV2, built with this view model as its
 * argument.
 */
package com.evnedor.wxhn.newslist.readhistory;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class HistoryViewModel extends MvvmBaseViewModel<BaseViewModel> {
    @Override
    public ReadHistoryModelV2 createModel() {
        return new ReadHistoryModelV2(this);
    }

}
