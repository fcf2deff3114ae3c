package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * The app entrances of app/getappentrance (no caller reads its fields).
 */
public class AppentrancePackage extends BaseBean {
}
