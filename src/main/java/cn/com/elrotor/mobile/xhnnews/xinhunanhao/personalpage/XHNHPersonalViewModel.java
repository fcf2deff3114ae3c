/*
 * Keeps the account id and page listener given at construction and hands them to
 * XHNHPersonalPageModel, listener first, whenever createModel is called. Each call builds a new
 * model, typed to the same personal-page data that the listener receives.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoPersonalPageData;

public class XHNHPersonalViewModel extends MvvmBaseViewModel<XinHuNanHaoPersonalPageData> {
    private String accountId;
    private IBaseModelListener<XinHuNanHaoPersonalPageData> listener;

    public XHNHPersonalViewModel(String accountId, IBaseModelListener<XinHuNanHaoPersonalPageData> listener) {
        super();
        this.accountId = accountId;
        this.listener  = listener;
    }

    @Override
    public XHNHPersonalPageModel createModel() {
        return new XHNHPersonalPageModel(listener,accountId);
    }
}
