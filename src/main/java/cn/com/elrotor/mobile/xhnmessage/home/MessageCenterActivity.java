/*
 * The activity shows one list and one paging model at a time, and is that model's listener.
 * showPage clears the rows and swaps in a fresh model for the chosen page; results arrive in
 * onLoadFinish, which drops those from any model no longer current, resets the rows on a first
 * page and appends otherwise. The scroll listener asks the current model for its next page once
 * the list cannot scroll further down. Failures change nothing, so the list keeps what it has. The
 * adapter picks the row view by the row's class.
 */
package cn.com.elrotor.mobile.xhnmessage.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListModel;
import cn.com.elrotor.mobile.xhnmessage.sysmessage.SYSMessageListModel;
import cn.com.elrotor.mobile.xhnmessage.tougao.TougaoListModel;
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoIView;
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息: without a message type the pages 系统消息, 投稿 and 赞和互动 (a tab each); with one
 * (extra message_type_id) that type's list, titled by the extra title. Scrolling to the end loads
 * the next page.
 */
@Route(path = "/xhnmessage/xhn_message_center")
public class MessageCenterActivity extends BaseSlideBackActivity implements IBaseModelListener<List<BaseViewModel>> {
    /**
     * Tab labels in page order; the index is the page number showPage takes.
     */
    private static final String[] PAGES = {"系统消息", "投稿", "赞和互动"};
    /**
     * Rows of the current page only; showPage empties it before switching.
     */
    private final List<BaseViewModel> rows = new ArrayList<>();
    /**
     * The current model; results from any other model are ignored in onLoadFinish.
     */
    private MvvmBaseModel<?, ?> model;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_activity);
        String type = getIntent().getStringExtra("message_type_id");
        String title = getIntent().getStringExtra("title");
        // 我的消息 for the tabbed view; with a type, the title extra, or 消息 when that is empty.
        initCommonTitleBar(TextUtils.isEmpty(type) ? "我的消息" : (TextUtils.isEmpty(title) ? "消息" : title), v -> finish());
        list = findViewById(R.id.message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MessageAdapter());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) false means the bottom is reached; isLoading stops repeat
                // requests while one runs, and the empty check keeps a next page from being asked
                // for before the first page has any rows.
                if (!view.canScrollVertically(1) && model != null && !model.isLoading() && !rows.isEmpty()) {
                    model.loadNextPage();
                }
            }
        });
        LinearLayout tabs = findViewById(R.id.message_tabs);
        if (TextUtils.isEmpty(type)) {
            for (int i = 0; i < PAGES.length; i++) {
                TextView tab = (TextView) getLayoutInflater().inflate(R.layout.message_tab, tabs, false);
                tab.setText(PAGES[i]);
                // Copied into a final local so each tab's listener keeps its own index.
                final int page = i;
                tab.setOnClickListener(v -> showPage(page, null));
                tabs.addView(tab);
            }
            showPage(0, null);
        } else {
            tabs.setVisibility(View.GONE);
            // A given type reuses page 1, the 投稿 list model, with that type; no tab is marked
            // since the tab row has no children.
            showPage(1, type);
        }
        UnReadNumInstance.INSTANCE.refresh();
    }

    /** Shows the page (0 system, 1 投稿 or the given type, 2 replies) from its first page. */
    private void showPage(int page, String type) {
        LinearLayout tabs = findViewById(R.id.message_tabs);
        // Only the chosen tab is marked selected; with no tabs this does nothing.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == page);
        }
        rows.clear();
        // Redrawn at once so the old rows vanish before the new model's results arrive.
        list.getAdapter().notifyDataSetChanged();
        if (page == 0) {
            model = new SYSMessageListModel((IBaseModelListener) this);
        } else if (page == 1) {
            // Without a type the 投稿 tab asks for the fixed type "4".
            model = type == null ? new TougaoListModel((IBaseModelListener) this, "4") : new TougaoListModel((IBaseModelListener) this, type);
        } else {
            model = new MySupportListModel((IBaseModelListener) this);
        }
    }

    @Override
    public void onLoadFinish(MvvmBaseModel<?, ?> loaded, List<BaseViewModel> data, PagingResult... pageResult) {
        // A result from a model replaced by a later tab switch is dropped, so a slow earlier load
        // cannot mix into the new list.
        if (loaded != model) {
            return;
        }
        // With no paging result the rows are appended to, unlike the presenter's list, which
        // treats that as a first page.
        if (pageResult.length > 0 && pageResult[0].isFirstPage) {
            rows.clear();
        }
        if (data != null) {
            rows.addAll(data);
        }
        list.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onLoadFail(MvvmBaseModel<?, ?> loaded, BaseBean errorBean, PagingResult... pageResult) {
    }

    private class MessageAdapter extends BaseRecyclerViewAdapter {
        @Override
        public int getItemViewType(int position) {
            // Type 1 for 投稿 rows, 0 for every other row, which MessageItemView shows.
            return rows.get(position) instanceof TougaoViewModel ? 1 : 0;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(viewType == 1 ? new TougaoIView(parent.getContext()) : new MessageItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
