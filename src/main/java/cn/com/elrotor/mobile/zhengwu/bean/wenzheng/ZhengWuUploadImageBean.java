package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.composebase.beans.BaseBean;

import com.google.gson.JsonElement;

/**
 * The answer of app/safeupload: data is the stored file's address.
 */
public class ZhengWuUploadImageBean extends BaseBean {
    public JsonElement data;
}
