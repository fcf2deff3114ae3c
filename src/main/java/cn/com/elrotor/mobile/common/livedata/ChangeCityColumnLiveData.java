/*
 * LiveData singleton carrying the chosen city and district. First access seeds it from entries 4
 * and 5 of the stored location address array. Later changes arrive through postCityAndDistrict,
 * which wraps them in a new object. getCityCode reads entry 6 of that same array and falls back to
 * a fixed code.
 */
package cn.com.elrotor.mobile.common.livedata;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

public class ChangeCityColumnLiveData extends LiveData<ChangeCityColumnLiveData.CityAndDistrict> {//监听城市栏目
    private static ChangeCityColumnLiveData instance;

    /**
     * Its constructor is package-private, so code outside this package receives instances only
     * from this LiveData.
     */
    public static class CityAndDistrict{
        CityAndDistrict(String city, String district) {
            this.city = city;
            this.district = district;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        /**
         * These empty defaults are overwritten by the constructor, which may store null.
         */
        String city = "";
        String district = "";
    }

    private ChangeCityColumnLiveData(CityAndDistrict cityAndDistrict) {
        super(cityAndDistrict);
    }

    /**
     * Creates the single instance on first use, holding at once the stored city and district (the
     * city the list codes of getCityCode belong to), so that a first read finds them.
     */
    public static ChangeCityColumnLiveData getInstance() {
        if (instance == null) {
            String[] locationAddress = SharedPreferencesTools.getLocationAddress();
            // Requires the stored array to exist with at least six entries; there is no length
            // check here.
            instance = new ChangeCityColumnLiveData(new CityAndDistrict(locationAddress[4], locationAddress[5]));
        }
        return instance;
    }

    public static String getCityCode(){
        String locationAddress []  =  SharedPreferencesTools.getLocationAddress();
        // A null array, fewer than seven entries or an empty entry 6 all yield the fixed default
        // code.
        if(locationAddress == null || locationAddress.length < 7 || TextUtils.isEmpty(locationAddress[6])){
            return "430105";
        }else{
            return locationAddress[6];
        }
    }

    public void postCityAndDistrict(String city, String district) {
        // postValue may be called from any thread and delivers on the main thread. If several
        // posts happen before the main thread runs, observers see only the last one.
        super.postValue(new CityAndDistrict(city, district));
    }

}
