/*
 * Extends the base news-list adapter with two live row types. LiveListViewModel items become a
 * live notice list view and VideoViewModel items a video view, while every other item falls
 * through to the base adapter. The view-type choice, holder creation and binding each handle these
 * two types before deferring to the base class.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.living;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel;
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeListView;

import com.evnedor.wxhn.newslist.home.views.video.VideoView;
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel;
import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListRecyclerViewAdapter;

import java.util.List;

public class LiveRvAdapter extends BaseNewsListRecyclerViewAdapter implements NewsListAdapter {

    /**
     * onBindViewHolder binds an item itself only when its type is below ITEM_OFFSET, so these
     * values decide whether live rows are bound here or by the base class.
     */
    private static final int VIEW_TYPE_LIVE_LIST = 101;
    private static final int VIEW_TYPE_LIVE_VIDEO = 102;

    public LiveRvAdapter(List<BaseViewModel> items){
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        if (mItems.get(position) instanceof LiveListViewModel) {
            return VIEW_TYPE_LIVE_LIST;
        }
        if (mItems.get(position) instanceof VideoViewModel) {
            return VIEW_TYPE_LIVE_VIDEO;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        BaseViewHolder baseViewHolder;

        // The custom views are made only when the list is non-empty; with a null or empty list
        // every view type goes to the base class.
        if (mItems != null && mItems.size() > 0) {
            if (viewType == VIEW_TYPE_LIVE_LIST) {
                LiveNoticeListView linkageView = new LiveNoticeListView(parent.getContext());
                // The notice list view gets match-parent width and wrap-content height; the video
                // view is given no layout params here.
                linkageView.setLayoutParams(params);
                baseViewHolder = new BaseViewHolder(linkageView);
                return baseViewHolder;
            }
            if (viewType == VIEW_TYPE_LIVE_VIDEO) {
                return new BaseViewHolder(new VideoView(parent.getContext(), false));
            }
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    /** The live rows are item views of their own: each shows its item (the base binds none). */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // getItemViewType is called again here, so a position whose model is neither live type
        // gets the base type and takes the base binding path.
        if (getItemViewType(position) < ITEM_OFFSET) {
            holder.bind(mItems.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
