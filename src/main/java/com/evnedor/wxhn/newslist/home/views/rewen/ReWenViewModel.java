package com.evnedor.wxhn.newslist.home.views.rewen;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;

public class ReWenViewModel extends BaseViewModel {
    public NewsNormalViewModel newsNormal;
    public String tid;
    /** The day of the news, under which the push list groups it. */
    public String mDate;
    /**
     * Starts false; an item is not hot until a caller sets it.
     */
    public boolean isHot = false;
}
