/*
 * Maps each item model to a view type by its class, builds the matching item view for that type,
 * and binds the model at each position into its holder. setItems replaces the list with a copy and
 * redraws everything. getItemViewType and onCreateViewHolder must agree on the integer codes, and
 * a model of any unmatched class falls back to the end view. Each holder created is also added to
 * the inherited viewHolders list.
 */
package cn.com.elrotor.mobile.xiangwen.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentViewModel;
import cn.com.elrotor.mobile.common.commonview.endview.EndView;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiView;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractView;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeView;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefView;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageView;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the 湘问 lists (complaints, topics, cities, replies, message tags, comments, reporters' actions): each
 * item model gets its item view. The lists' adapters (ComplaintListAdapter, InteractListAdapter
 * ...) are this one.
 */
public class XiangWenRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; they only need to be
     * distinct, and END also serves as the fallback for any model class not checked.
     */
    private static final int COMPLAINT = 1, HUATI = 2, CITY = 3, INTERACT = 4, MESSAGE = 5, COMMENT = 6, END = 7, BRIEF = 8;

    public void setItems(List<BaseViewModel> items) {
        // Copies the given list, so later changes to the caller's list don't reach the adapter
        // until setItems runs again; null becomes an empty list, giving a count of zero.
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching check wins. For example, a CityTypeViewModel returns 3, while a model
        // of an unlisted class, or a null item, fails every instanceof and returns 7.
        BaseViewModel item = mItems.get(position);
        if (item instanceof ComplaintViewModel) return COMPLAINT;
        if (item instanceof HuatiViewModel) return HUATI;
        if (item instanceof CityTypeViewModel) return CITY;
        if (item instanceof InteractViewModel) return INTERACT;
        if (item instanceof XiangWenMessageViewModel) return MESSAGE;
        if (item instanceof XiangWenCommentViewModel) return COMMENT;
        if (item instanceof ComplaintBriefRecyclerViewItemViewModel) return BRIEF;
        return END;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Any code other than the seven listed ones, END included, gets an EndView.
        switch (viewType) {
            case COMPLAINT: view = new ComplaintView(context); break;
            case HUATI: view = new HuatiView(context); break;
            case CITY: view = new CityTypeView(context); break;
            case INTERACT: view = new InteractView(context); break;
            case MESSAGE: view = new XiangWenMessageView(context); break;
            case COMMENT: view = new XiangWenCommentView(context); break;
            case BRIEF: view = new ComplaintBriefView(context); break;
            default: view = new EndView(context);
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the list's width and
        // takes its content's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // The cast needs every view built above to implement IView; one that doesn't throws
        // ClassCastException here.
        BaseViewHolder holder = new BaseViewHolder((IView) view);
        // Holders are kept in viewHolders in addition to being handed to the RecyclerView.
        viewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder receives the model whose class chose its view type in getItemViewType, so the
        // view and the model match.
        holder.bind(mItems.get(position));
    }
}
