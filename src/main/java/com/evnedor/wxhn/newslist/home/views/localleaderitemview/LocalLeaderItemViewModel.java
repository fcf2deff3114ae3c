package com.evnedor.wxhn.newslist.home.views.localleaderitemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A leader at the end of a recommended feed: name, position, a line about them and their picture.
 */
public class LocalLeaderItemViewModel extends BaseViewModel {
    public String name;
    public String position;
    public String summary;
    public String icon;
}
