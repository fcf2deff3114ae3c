/*
 * Binds each topic tag row: it shows the tag title, toggles a check-all link, and fills a nested
 * RecyclerView with a news-list adapter from the routed news-list service, passing fromType for
 * every row.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.xhnnews.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专题详情页分类列表 适配器
 */

public class ZhuantiRvAdapter extends BaseQuickAdapter<Zhuanti_tag, BaseViewHolder> {

    private String fromType ;
    public ZhuantiRvAdapter(int layoutResId, List<Zhuanti_tag> data ,String fromType) {
        super(layoutResId, data);
        this.fromType = fromType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Zhuanti_tag itemData) {
        TextView labelTitle = helper.itemView.findViewById(R.id.tv_label_title);
        labelTitle.setText(itemData.tagTitle);
        // The check-all flag is true only when items and tagUrl are both non-null and tagUrl
        // parses to 5 or more. For example, "7" gives true, while "3" or null gives false. The
        // null checks run first, and a non-numeric tagUrl makes Integer.parseInt throw.
        if(itemData.items!=null&&itemData.tagUrl!=null&&Integer.parseInt(itemData.tagUrl) >= 5){
            helper.setGone(R.id.layout_check_all,true);
        }else {
            helper.setGone(R.id.layout_check_all,false);
        }
        // Registered on every bind, so the adapter's item-child click listener receives taps on
        // the check-all area.
        helper.addOnClickListener(R.id.layout_check_all);
        View lineTop = helper.itemView.findViewById(R.id.line_top);
        if(lineTop!=null) {
            lineTop.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.activity_zhuanti_child_recyclerview);
        recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            INewsListFragmentService newsListFragment = RouteServiceManager.provide(INewsListFragmentService.class,"/newslist/news_list_fragment_service");
        // With sIsXinhunan set, the row's items go straight to the adapter; otherwise dataList is
        // first converted to news items, so each mode relies on a different field of Zhuanti_tag.
        if (BaseApplication.sIsXinhunan) {
            recyclerView.setAdapter(newsListFragment.getNewsListAdapter(itemData.items,fromType));
        }else{
            recyclerView.setAdapter(newsListFragment.getNewsListAdapter(newsListFragment.convertToNewsItems(itemData.dataList,fromType),fromType));
        }
    }

}
