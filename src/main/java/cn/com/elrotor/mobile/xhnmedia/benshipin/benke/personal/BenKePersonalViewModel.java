/*
 * Holds the account id and list type given at construction and passes both, with itself, to the
 * BenKePersonalModel it creates.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/** A 本客 account's header (type: 3, 2 or 0). */
public class BenKePersonalViewModel extends MvvmBaseViewModel<BaseViewModel> {

    private final String accountId;
    private final int type;

    /**
     * Both are final, so another account or type needs a new view model.
     */
    public BenKePersonalViewModel(String accountId, int type) {
        this.accountId = accountId;
        this.type = type;
    }

    @Override
    public BenKePersonalModel createModel() {
        return new BenKePersonalModel(this, accountId, type);
    }
}
