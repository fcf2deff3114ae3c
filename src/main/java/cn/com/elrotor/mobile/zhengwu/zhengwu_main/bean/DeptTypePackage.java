package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * The kinds of departments (no caller reads its fields).
 */
public class DeptTypePackage extends BaseBean {
}
