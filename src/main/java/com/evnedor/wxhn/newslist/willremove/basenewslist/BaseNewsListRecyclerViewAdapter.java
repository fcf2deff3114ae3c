/*
 * Builds one non-recyclable holder per item, choosing the view through
 * NewsListComposableServiceManager by the item's class name. Because viewType encodes the
 * position, onCreateViewHolder reads the item directly; onBindViewHolder then runs the base class
 * binding only for items whose class has no registered service.
 */
package com.evnedor.wxhn.newslist.willremove.basenewslist;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import java.util.List;

public class BaseNewsListRecyclerViewAdapter extends BaseRecyclerViewAdapter implements NewsListAdapter {

    /**
     * Copies the given items into the inherited mItems list; a null argument leaves mItems
     * untouched.
     */
    public BaseNewsListRecyclerViewAdapter(List<BaseViewModel> paramsItems) {
        if (paramsItems != null) {
            mItems.addAll(paramsItems);
        }
    }

    @Override
    public int getItemCount() {
        if (mItems != null && mItems.size() > 0) {
            return mItems.size();
        }
        return 0;
    }

    @Override
    public void setItems(List<BaseViewModel> items) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up here
        // after the next notify.
        this.mItems = items;
        notifyDataSetChanged();
    }

    /**
     * No bounds check here: List.get throws for an out-of-range position.
     */
    public BaseViewModel getItem(int position) {
        return mItems.get(position);
    }

    // 每个位置使用独立的 viewType，onCreateViewHolder 据此取回对应的 item
    public static final int ITEM_OFFSET = 100000;

    @Override
    public int getItemViewType(int position) {
        return position + ITEM_OFFSET;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logcat.D("Ashen1","onCreateViewHolder");
        // Example: viewType 100003 reads mItems[3]. The holder's view is built from that item, so
        // the holder is not reused: after setItems a position may hold another item.
        BaseViewModel viewModel = mItems.get(viewType - ITEM_OFFSET);
        View view = NewsListComposableServiceManager.INSTANCE.getService(viewModel.getClass().getName()).createView(viewModel, parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from content.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        BaseViewHolder holder = new BaseViewHolder(view,0);
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (position < mItems.size() ) {
            BaseViewModel model = mItems.get(position);
            // Items with a registered service already got their content in onCreateViewHolder, so
            // only service-less items go through the base binding.
            if(NewsListComposableServiceManager.INSTANCE.getService(model.getClass().getName()) == null){
                super.onBindViewHolder(holder,position);
            }
        }
    }
}
