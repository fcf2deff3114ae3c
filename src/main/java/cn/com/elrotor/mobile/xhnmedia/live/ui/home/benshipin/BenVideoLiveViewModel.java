/*
 * View model for the live home list; it builds its model with the string parameter when one is
 * set, and without it when the parameter is null or empty, as it is after the no-argument
 * constructor.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class BenVideoLiveViewModel extends MvvmBaseViewModel<BaseViewModel> {

    public BenVideoLiveViewModel() {

    }

    private String param;

    public BenVideoLiveViewModel(String param) {
        this.param = param;
    }


    @Override
    public BenVideoLiveHomeModel createModel() {
        if (!TextUtils.isEmpty(param)) {
            return new BenVideoLiveHomeModel(this, param);
        } else {
            return new BenVideoLiveHomeModel(this);
        }
    }
}
