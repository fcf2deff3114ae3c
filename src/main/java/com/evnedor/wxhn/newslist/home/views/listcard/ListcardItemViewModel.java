package com.evnedor.wxhn.newslist.home.views.listcard;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class ListcardItemViewModel extends BaseViewModel {
    public int newsType;
    public SpannableStringBuilder titleText = new SpannableStringBuilder();
    /**
     * Starts at -1, outside any valid list index.
     */
    public int selectedIndex = -1;
    /** The kind of card the item is in. */
    public int position;
}
