/*
 * Gson model for the launch carousel. Image lists may arrive under either "pics" or "data", so
 * readers must check both. The constructors only pass status information to BaseBean.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 启动轮播图
 */
@NotProguard
public class WelcomeBean extends BaseBean {
    @Expose
    @SerializedName("pics")
    public List<WelcomeImage> pics = null;
    @Expose
    @SerializedName("data")
    public List<WelcomeImage> data = null;
    /**
     * A primitive int, so it is 0 when the key is missing.
     */
    @Expose
    @SerializedName("welcome_show_time")
    public int welcome_show_time;

    public WelcomeBean(BaseBean statusBean) {
        super(statusBean);
    }

    public WelcomeBean(int statuCode, int errorId, String errorMsg) {
        super(statuCode, errorId, errorMsg);
    }
}
