/*
 * Model that pairs a label string with a title string.
 */
package com.evnedor.wxhn.newslist.home.views.titlelableview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class TitleLabelViewModel extends BaseViewModel {
    public String label;
    public String title;
}
