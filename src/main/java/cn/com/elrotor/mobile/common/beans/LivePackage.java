package cn.com.elrotor.mobile.common.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The live part of a news item: its live state, as LiveStateView shows it, and its stream.
 */
@NotProguard
public class LivePackage implements Serializable {
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("url")
    public String url;

    public String getLivestatus() {
        return state;
    }
}
