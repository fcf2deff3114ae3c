/*
 * News list adapter whose items can be cut down to a set limit, keeping only the first ones.
 */
package com.evnedor.wxhn.newslist.willremove.wenzheng;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WenZhengNewsListRecyclerViewAdapter extends BaseNewsListRecyclerViewAdapter implements NewsListAdapter {
    /**
     * Zero or less, like the default -1, means no limit; setting it trims nothing until
     * trimToLimit is called.
     */
    private int limit = -1;

    public WenZhengNewsListRecyclerViewAdapter(List<BaseViewModel> items) {
        super(items);
    }


    public void trimToLimit() {
        // Example: limit 10 with 15 items keeps items 0 to 9 and notifies; with 8 items nothing
        // changes.
        if (limit > 0 && mItems.size() > limit) {
            List<BaseViewModel> list = new ArrayList<>();
            for (int i = 0; i < limit; i++) {
                list.add(mItems.get(i));
            }
            mItems.clear();
            mItems.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
