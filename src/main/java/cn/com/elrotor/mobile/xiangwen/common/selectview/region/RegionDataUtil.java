/*
 * Keeps one shared city list in LiveData. It is filled by a single static model whose listener
 * posts each successful load, and a failed load posts nothing. getCities returns the cached list.
 * When there is none or it is empty, getCities starts a refresh and returns a new empty list, so
 * callers must also observe cities to receive the data when it arrives.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class RegionDataUtil {
    /**
     * 城市数据
     **/
    public static MutableLiveData<ArrayList<CityEntity>> cities = new MutableLiveData<>();
    /**
     * 城市数据监听
     **/
    private static IBaseModelListener<ArrayList<CityEntity>> cityListener = new IBaseModelListener<ArrayList<CityEntity>>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, ArrayList<CityEntity> cityEntities, PagingResult... pagingResults) {
            cities.postValue(cityEntities);
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, BaseBean baseBean, PagingResult... pagingResults) {

        }
    };

    /**
     * Declared after the listener so static initialization passes a non-null listener.
     */
    private static RegionListModel cityModel = new RegionListModel(cityListener);

    public static ArrayList<CityEntity> getCities() {
        ArrayList<CityEntity> cts = cities.getValue();
        if (cts == null || cts.size() <= 0) {
            cityModel.refresh();
            return new ArrayList<>();
        } else {
            return cts;
        }
    }

    public static void loadCities() {
        cityModel.refresh();
    }
}
