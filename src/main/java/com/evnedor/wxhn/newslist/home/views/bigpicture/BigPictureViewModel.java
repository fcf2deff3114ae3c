/*
 * Holds the fields that the big-picture row's layout binds: id, title, picture, time and bottom
 * bar.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * A news row with one big picture under its title.
 */
public class BigPictureViewModel extends BaseViewModel {
    public String newsId;
    /**
     * Starts as an empty builder, so the title is not null before it is assigned.
     */
    public SpannableStringBuilder titleText = new SpannableStringBuilder();
    public String picUrl;
    public String timeText;
    public CommonBottomViewModel bottomViewModel;
}
