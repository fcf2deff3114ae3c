package cn.com.elrotor.mobile.common.livedata;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

public class ChangeCityColumnLiveData extends LiveData<ChangeCityColumnLiveData.CityAndDistrict> {//监听城市栏目
    private static ChangeCityColumnLiveData instance;

    public class CityAndDistrict{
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

        String city = "";
        String district = "";
    }

    /**
     * Creates the single instance on first use and seeds it through postCityAndDistrict with an
     * empty city and an empty district.
     */
    public static ChangeCityColumnLiveData getInstance() {
        if (instance == null) {
            instance = new ChangeCityColumnLiveData();
            instance.postCityAndDistrict("","");
        }
        return instance;
    }

    /**
     * Returns entry 6 of the stored location address, or the fixed code "430105" when the array is
     * null, has fewer than 7 entries, or that entry is empty.
     */
    public static String getCityCode(){
        String locationAddress []  =  SharedPreferencesTools.getLocationAddress();
        if(locationAddress == null || locationAddress.length < 7 || TextUtils.isEmpty(locationAddress[6])){
            return "430105";
        }else{
            return locationAddress[6];
        }
    }

    public void postCityAndDistrict(String city, String district) {
        super.postValue(new CityAndDistrict(city, district));
    }

}
