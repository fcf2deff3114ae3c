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
    protected List<BaseViewModel> mItems = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    }
}
