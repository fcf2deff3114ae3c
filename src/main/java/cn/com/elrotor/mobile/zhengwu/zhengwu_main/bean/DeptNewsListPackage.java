package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * A department's news (no caller reads its fields).
 */
public class DeptNewsListPackage extends BaseBean {
}
