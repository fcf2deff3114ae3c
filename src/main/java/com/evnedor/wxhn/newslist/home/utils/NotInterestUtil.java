package com.evnedor.wxhn.newslist.home.utils;

import android.view.View;

import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.lxj.xpopup.XPopup;

/**
 * The "not interested" choice of a row: chosen, the row leaves the lists that show it.
 */
public class NotInterestUtil {
    public static void show(View view, BaseViewModel viewModel) {
        new XPopup.Builder(view.getContext())
                .asBottomList(null, new String[]{"不感兴趣"},
                        (position, text) -> RxBus.getInstance().post(new RemoveRecyclerviewItemEvent(viewModel)))
                .show();
    }
}
