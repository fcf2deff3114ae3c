/*
 * Supplies a BenBaoLiaoListModel built around this view model, and keeps no state of its own.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/** 我的爆料: the pages of my tip-offs. */
public class BenBaoLiaoListViewModel extends MvvmBaseViewModel<BaseViewModel> {

    @Override
    public BenBaoLiaoListModel createModel() {
        return new BenBaoLiaoListModel(this);
    }
}
