/*
 * Model that adds only a tid string to its base view model.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class PictureViewModel extends BaseViewModel {

    public String tid;

}
