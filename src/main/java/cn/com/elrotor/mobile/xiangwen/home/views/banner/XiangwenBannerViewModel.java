package cn.com.elrotor.mobile.xiangwen.home.views.banner;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * The home's banner: its picture and link.
 */
public class XiangwenBannerViewModel extends BaseViewModel {
    public String pic;
    public String url;
}
