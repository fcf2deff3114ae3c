/*
 * Process-wide holder for the city list. One CityListModel is built when the class loads, and its
 * listener posts each loaded list into the shared cityLiveData. Callers either read the cached
 * value or trigger a load and observe the LiveData for the result.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class CityDataUtil {
    /**
     * Static and shared by every observer; a value posted here reaches all active observers, such
     * as open picker dialogs.
     */
    public static MutableLiveData<List<CityTypeViewModel>> cityLiveData = new MutableLiveData<>();


    /**
     * postValue lets the model report from any thread; the value reaches observers on the main
     * thread.
     */
    private static IBaseModelListener<List<CityTypeViewModel>> cityListener = new IBaseModelListener<List<CityTypeViewModel>>() {

        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, List<CityTypeViewModel> viewModel, PagingResult... reset) {
            cityLiveData.postValue(viewModel);
        }

        // Failures are ignored, so cityLiveData keeps its previous value (null before any
        // success), and getCities keeps retrying on later calls.
        @Override
        public void onLoadFail(MvvmBaseModel model, BaseBean baseBean, PagingResult... reset) {
        }
    };

    private static CityListModel cityListModel = new CityListModel(cityListener);

    /**
     * Returns the cached list when it has at least one entry. Otherwise it starts a refresh and
     * returns a new empty list at once; the loaded list arrives later only through cityLiveData.
     * So the first call returns size 0, and a call after a successful load returns the posted list
     * itself.
     */
    public static List<CityTypeViewModel> getCities() {
        List<CityTypeViewModel> cities = cityLiveData.getValue();
        if (cities != null && cities.size() > 0) {
            return cities;
        } else {
            // Runs on every call while the cache is null or empty, so repeated calls before a load
            // finishes each ask for another refresh.
            cityListModel.refresh();
            return new ArrayList<>();
        }
    }

    /**
     * Refreshes even when a list is already cached; the new list replaces the old one through the
     * listener.
     */
    public static void reload() {
        cityListModel.refresh();
    }
}
