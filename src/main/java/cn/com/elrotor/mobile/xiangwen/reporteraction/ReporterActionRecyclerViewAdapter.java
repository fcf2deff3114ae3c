package cn.com.elrotor.mobile.xiangwen.reporteraction;

import cn.com.elrotor.mobile.xiangwen.common.XiangWenRecyclerViewAdapter;

/**
 * The rows of the reporters' actions.
 */
public class ReporterActionRecyclerViewAdapter extends XiangWenRecyclerViewAdapter {
}
