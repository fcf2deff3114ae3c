package cn.com.elrotor.mobile.base.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters whose rows are item views (IView): it keeps the holders it made.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected final List<BaseViewHolder> viewHolders = new ArrayList<>();
    /** The rows' item models, for the adapters that keep them here. */
    public List<BaseViewModel> mItems = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    }

    /** The screen shows again: tells the kept rows' views. */
    public void onResume() {
        for (BaseViewHolder holder : viewHolders) {
            if (holder.getView() != null) {
                holder.getView().onResume();
            }
        }
    }

    /** The screen is covered: tells the kept rows' views. */
    public void onPause() {
        for (BaseViewHolder holder : viewHolders) {
            if (holder.getView() != null) {
                holder.getView().onPause();
            }
        }
    }

    /** The screen is gone: the kept rows' views are let go. */
    public void onDestroy() {
        for (BaseViewHolder holder : viewHolders) {
            if (holder.getView() != null) {
                holder.getView().onDestroy();
            }
            holder.onDestroy();
        }
        viewHolders.clear();
    }
}
