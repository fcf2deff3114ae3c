/*
 * Plain holder for one topic entry: a topic name, a styled title and an optional bottom-bar model
 * that the layout reads.
 */
package com.evnedor.wxhn.newslist.home.views.huati;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

public class HuatiViewModel extends BaseViewModel {
    public CommonBottomViewModel bottomViewModel;
    public String topicName;
    /**
     * The title starts as an empty builder rather than null.
     */
    public SpannableStringBuilder titleText = new SpannableStringBuilder();
}
