package cn.com.elrotor.composebase.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The status part every API response shares: statecode 1 means success, otherwise errorID and
 * message say what failed.
 */
public class BaseBean implements Serializable {
    @Expose
    @SerializedName("statecode")
    public int statecode;

    @Expose
    @SerializedName("errorID")
    public int errorID;

    @Expose
    @SerializedName("message")
    public String message;

    public BaseBean() {
    }

    public BaseBean(int statecode, int errorID, String message) {
        this.statecode = statecode;
        this.errorID = errorID;
        this.message = message;
    }

    /**
     * Copies the status of another bean; a null bean leaves the defaults.
     */
    public BaseBean(BaseBean statusBean) {
        if (statusBean != null) {
            this.statecode = statusBean.statecode;
            this.errorID = statusBean.errorID;
            this.message = statusBean.message;
        }
    }
}
