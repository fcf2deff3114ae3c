/*
 * Adapts a mixed list of BaseViewModel items for a RecyclerView, showing comments, title labels,
 * an editor block and an end marker. getItemViewType maps each item's class to a type constant,
 * onCreateViewHolder builds the matching view, and onBindViewHolder hands the item to the holder's
 * bind. The settings given to a constructor are read only when a comment row view is created, so
 * changing them later reaches new rows alone.
 */
package cn.com.elrotor.mobile.common.commonview.comment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment;
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView;
import cn.com.elrotor.mobile.common.commonview.editorview.EditorView;
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel;
import cn.com.elrotor.mobile.common.commonview.endview.EndView;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelView;
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseRecyclerViewAdapter implements NewsListAdapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must stay in step.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_EDITOR = 3;
    private static final int TYPE_END = 4;


    /**
     * Replaced as a whole by setItems and may become null, which the count and bind guards allow
     * for.
     */
    public List<BaseViewModel> items = new ArrayList<>();
    /**
     * Stays 1 when the first constructor is used; each new CommentItemView receives the current
     * value.
     */
    public int replyType = 1;
    private boolean isWz = false;
    private boolean isMy = false;
    private  String wzId = "";

    private String uid="";

    /**
     * Leaves replyType at 1 and wzId and uid as empty strings.
     */
    public CommentAdapter(boolean isMy, boolean isWZ) {
        this.isMy = isMy;
        this.isWz = isWZ;

    }


    public CommentAdapter(int is_reply, boolean isWZ, String wz_id) {
        replyType = is_reply;
        this.isWz = isWZ;
        this.wzId = wz_id;
    }

    /**
     * Same as the three-argument form, but also sets the uid handed to comment rows.
     */
    public CommentAdapter(int is_reply, boolean isWZ, String wz_id, String uid) {
        replyType = is_reply;
        this.isWz = isWZ;
        this.wzId = wz_id;
        this.uid = uid;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, so an item is typed by the first class it matches; any other
        // item gets 0.
        if (items.get(position) instanceof Comment ) {
            return TYPE_COMMENT;
        } else if (items.get(position) instanceof TitleLabelViewModel) {
            return TYPE_TITLE;
        } else if (items.get(position) instanceof EditorViewModel) {
            return TYPE_EDITOR;
        } else if (items.get(position) instanceof EndViewModel) {
            return TYPE_END;
        } else {
            return 0;
        }
    }


    @Override
    public void setItems(List<BaseViewModel> mItems) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        items = mItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_COMMENT:
                // Comment rows take the adapter's flags, ids and reply type at creation time, not
                // at bind time.
                holder = new BaseViewHolder(new CommentItemView(parent.getContext(),isWz,wzId,replyType,isMy, uid));
                break;
            case TYPE_TITLE:
                holder = new BaseViewHolder(new TitleLabelView(parent.getContext()));
                break;
            case TYPE_EDITOR:
                holder = new BaseViewHolder(new EditorView(parent.getContext(),false));
                break;
            case TYPE_END:
                // The end view gets full width and content height as RecyclerView layout params.
                RecyclerView.LayoutParams _LayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                EndView endView = new EndView(parent.getContext());
                endView.setLayoutParams(_LayoutParams);
                holder = new BaseViewHolder(endView);
                break;
        }
        if (holder != null) {
            // Each created holder is also kept in the inherited viewHolders list.
            viewHolders.add(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Skips binding when the position is past the current list, for example right after
        // setItems swapped in a shorter list.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }
}
