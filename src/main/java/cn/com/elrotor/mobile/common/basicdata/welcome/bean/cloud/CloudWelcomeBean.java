/*
 * Response wrapper shared by both launch-screen endpoints. BaseBean carries the request status,
 * and the JSON "data" object is parsed into a WelcomeBean.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@NotProguard
public class CloudWelcomeBean extends BaseBean {
    public CloudWelcomeBean(int statuCode, int errorId, String errorMsg) {
        super(statuCode, errorId, errorMsg);
    }

    public CloudWelcomeBean(BaseBean statusBean) {
        super(statusBean);
    }

    /**
     * Null when the response has no "data" object, so callers check it before reading images.
     */
    @Expose
    @SerializedName("data")
    public WelcomeBean data;


}
