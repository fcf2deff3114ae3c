/*
 * Wraps an upload response: state code, error ID and message go to the base bean, plus a raw
 * public JSON data element.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;

@NotProguard
public class UploadImageBean extends BaseBean {
    public JsonElement data;


    public UploadImageBean(int statecode, int errorID, String message) {
        super(statecode, errorID, message);
    }
}
