package com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * A text line of a topic's card: one news title.
 */
public class ZhuantiTextViewModel extends BaseViewModel {
    public SpannableStringBuilder titleText = new SpannableStringBuilder();
}
