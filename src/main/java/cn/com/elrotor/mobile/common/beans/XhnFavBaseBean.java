/*
 * Favourite-action response whose status is set locally. The constructor copies the BaseBean
 * status and wraps the given int in a new Data, so data is non-null after this constructor.
 */
package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.composebase.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

public class XhnFavBaseBean extends BaseBean {
    @SerializedName("data") public Data data;

    public XhnFavBaseBean(BaseBean baseBean, int status) {
        super(baseBean);
        this.data = new Data();
        this.data.status = status;

    }

    public class Data {
        @SerializedName("status") public int status = 0;
    }
}
