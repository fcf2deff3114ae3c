/*
 * Keeps one app-wide realm list in a shared LiveData. loadRealmsByCid sets the category id on a
 * single static model and refreshes it, and the listener posts each finished load into realms for
 * all observers. A failed load posts nothing, so observers keep the previous list.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class RealmDataUtil {
    /**
     * 领域数据
     */
    public static MutableLiveData<ArrayList<RealmEntity>> realms = new MutableLiveData<>();
    /**
     * 领域数据监听
     */
    private static IBaseModelListener<ArrayList<RealmEntity>> realmListener = new IBaseModelListener<ArrayList<RealmEntity>>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, ArrayList<RealmEntity> realmEntities, PagingResult... pagingResults) {
            realms.postValue(realmEntities);
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, BaseBean baseBean, PagingResult... pagingResults) {

        }
    };

    public static void loadRealmsByCid(String cid) {
        realmModel.setCategoryId(cid);
        realmModel.refresh();
    }

    /**
     * Declared after the listener so static initialization passes a non-null listener. There is
     * one model for every caller, so each load replaces the category id of the one before it.
     */
    private static RealmListModel realmModel = new RealmListModel(realmListener);
}
