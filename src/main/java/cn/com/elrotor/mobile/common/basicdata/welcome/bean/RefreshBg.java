package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pull-to-refresh text of the app config.
 */
@NotProguard
public class RefreshBg {
    @Expose
    @SerializedName("title")
    public String title;
}
