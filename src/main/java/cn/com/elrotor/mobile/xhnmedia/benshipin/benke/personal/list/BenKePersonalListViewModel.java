/*
 * Holds the account id and list type given at construction and passes both, with itself, to the
 * BenKePersonalListModel it creates for the list.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.list;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/** A 本客 account's list of one kind (type: 3, 2 or 0). */
public class BenKePersonalListViewModel extends MvvmBaseViewModel<BaseViewModel> {

    private final String accountId;
    private final int type;

    /**
     * Fixed for the view model's life; each list needs its own instance.
     */
    public BenKePersonalListViewModel(String accountId, int type) {
        this.accountId = accountId;
        this.type = type;
    }

    @Override
    public BenKePersonalListModel createModel() {
        return new BenKePersonalListModel(this, accountId, type);
    }
}
