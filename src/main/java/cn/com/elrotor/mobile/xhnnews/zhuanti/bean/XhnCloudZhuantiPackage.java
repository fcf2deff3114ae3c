/*
 * Response envelope for a Zhuanti request: the status fields of BaseBean plus the parsed "data"
 * payload.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XhnCloudZhuantiPackage extends BaseBean {

    /**
     * Copies only statecode, errorID and message from the given bean; data and dbRecord stay null.
     */
    public XhnCloudZhuantiPackage(BaseBean baseBean){
        super(baseBean.statecode,baseBean.errorID,baseBean.message);
    }

    /**
     * child - 具体数据
     */
    @SerializedName("data")
    @Expose
    public Xhn_Zhuanti data;
    public Zhuanti dbRecord;
}
