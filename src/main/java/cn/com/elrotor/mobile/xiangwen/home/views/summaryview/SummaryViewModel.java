package cn.com.elrotor.mobile.xiangwen.home.views.summaryview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The head of the complaint platform's home: how many complaints there are.
 */
public class SummaryViewModel extends BaseViewModel {
    public String totalNumber;
}
