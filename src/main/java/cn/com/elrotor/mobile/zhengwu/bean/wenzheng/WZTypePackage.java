package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * The question types with the all switch (wz/gettypelists; no caller reads its fields).
 */
public class WZTypePackage extends BaseBean {
}
