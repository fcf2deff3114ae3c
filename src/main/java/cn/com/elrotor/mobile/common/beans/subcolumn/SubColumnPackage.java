package cn.com.elrotor.mobile.common.beans.subcolumn;

import cn.com.elrotor.composebase.beans.BaseBean;

/**
 * The sub-columns of news/getcate (no caller reads its fields).
 */
public class SubColumnPackage extends BaseBean {
}
