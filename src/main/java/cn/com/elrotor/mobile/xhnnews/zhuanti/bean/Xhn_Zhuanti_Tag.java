package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tag of a 专题 as its head lists it (kept serialised with the 专题).
 */
public class Xhn_Zhuanti_Tag {
    @Expose
    @SerializedName("tagid")
    public String tagId;
    @Expose
    @SerializedName("tagname")
    public String tagName;
}
