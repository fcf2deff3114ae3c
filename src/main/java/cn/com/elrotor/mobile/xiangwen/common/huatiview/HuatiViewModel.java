package cn.com.elrotor.mobile.xiangwen.common.huatiview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A topic row of the complaint lists: its title and how many discuss it.
 */
public class HuatiViewModel extends BaseViewModel {
    public String title;
    public String discussText;
}
