/*
 * Binds a standard news list item and decides which of its tags, icons, layouts and labels are
 * visible from the model's fields. A tap on the item opens either the router target or a detail
 * route, then refreshes the bottom bar. When a topic id is set, the tap also reports a tracking
 * event. The optional topic id and the alternate-layout flag are fixed at construction and read on
 * each bind.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.NewsType;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.NewsListItemNormalBinding;
import com.evnedor.wxhn.newslist.home.utils.NotInterestUtil;

@SuppressLint("ViewConstructor")
public class NewsNormalView extends BaseNewsListItemView<NewsListItemNormalBinding, NewsNormalViewModel> {
    //是否使用另一套布局
    private boolean showAlternate = false;
    private String topicId;
    /**
     * Defaults to day mode, no topic id and the default layout.
     */
    public NewsNormalView(Context context) {
        this(context,false,null);
    }

    /**
     * Delegates with isNightMode false and no topic, then turns on the alternate layout.
     */
    public NewsNormalView(Context context, boolean showAlternate) {
        this(context, false, null);
        this.showAlternate = showAlternate;
    }
    public NewsNormalView(Context context, boolean isNightMode,String topicId) {
        super(context, isNightMode);
        this.topicId = topicId;
    }

    /**
     * Left empty: taps are handled by the root listener installed in setDataToView.
     */
    @Override
    public void onRootClick(View view) {

    }

    @Override
    public int setViewLayoutId() {
        return R.layout.news_list_item_normal;
    }

    @Override
    public void setDataToView(NewsNormalViewModel viewModel) {
        // Stamping the topic id onto the model is what later lets the click handler send the
        // zhuanti_news event.
        if(!TextUtils.isEmpty(topicId)){
            this.viewModel.setZhuanti_id(topicId);
        }


        dataBinding.setViewModel(viewModel);
        // Both tags are reset before at most one is shown, because reused views keep earlier
        // visibility. Style 1 always shows a tag. Otherwise a tag shows only when sIsXinhunan is
        // false and liveUrl is non-empty. In both cases isTop picks topicTag over normalTag.
        dataBinding.topicTag.setVisibility(View.GONE);
        dataBinding.normalTag.setVisibility(View.GONE);
        if (viewModel.style == 1){
            if (this.viewModel.isTop){
                dataBinding.topicTag.setVisibility(View.VISIBLE);
            }else {
                dataBinding.normalTag.setVisibility(View.VISIBLE);
            }

        }else if (!BaseApplication.sIsXinhunan && !TextUtils.isEmpty(viewModel.liveUrl)) {
            if (this.viewModel.isTop){
                dataBinding.topicTag.setVisibility(View.VISIBLE);
            }else {
                dataBinding.normalTag.setVisibility(View.VISIBLE);
            }
        }
        // The video icon shows when either the model's own newsType is 14 or the router's type is
        // LIST_VIDEO.
        if (viewModel.newsType == 14 || viewModel.router.newsType == NewsType.LIST_VIDEO){
            dataBinding.videoIcon.setVisibility(View.VISIBLE);
        }else {
            dataBinding.videoIcon.setVisibility(View.GONE);
        }
        if(!this.viewModel.isHistory){
            dataBinding.readHistoryView.setReadHistoryBindingNewsId(viewModel.newsId,viewModel.newsListString,viewModel.isHistory);
        }
        // The listener reads this.viewModel when clicked, so it acts on whatever model is bound at
        // that moment.
        dataBinding.getRoot().findViewById(R.id.not_interest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotInterestUtil.show(view,NewsNormalView.this.viewModel);

            }
        });
        dataBinding.liveStateTop.setLiveState(this.viewModel.liveState);
        dataBinding.liveStateBottom.setLiveState(this.viewModel.liveState);

        // showAlternate picks the layout, but a non-empty topicId overrides it below. For example,
        // showAlternate false with topicId "t1" ends with the alternate layout visible.
        if (showAlternate) {
            dataBinding.defaultLayout.setVisibility(View.GONE);
            dataBinding.alternateLayout.setVisibility(View.VISIBLE);
        } else {
            dataBinding.defaultLayout.setVisibility(View.VISIBLE);
            dataBinding.alternateLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topicId)){
            dataBinding.defaultLayout.setVisibility(View.GONE);
            dataBinding.alternateLayout.setVisibility(View.VISIBLE);
        }
        // The left picture slot is shown only for pinned items.
        dataBinding.picBinding.getRoot().findViewById(R.id.view_pic_left).setVisibility(viewModel.isTop ? View.VISIBLE : View.GONE);

        dataBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items flagged isWZ skip the generic router and go to the "/zhengwu/detail"
                // route, passing only the news id.
                if (!NewsNormalView.this.viewModel.router.isWZ) {
                    IntentUtil.startActivityByRouter(v.getContext(), NewsNormalView.this.viewModel.router);
                }else {
                    ARouter.getInstance().build("/zhengwu/detail").withString("id", NewsNormalView.this.viewModel.router.newsId).navigation();
                }

                // After navigating, the bottom bar and picture are refreshed. Then the
                // read-history view is clicked programmatically so it can record the visit.
                updateViews(NewsNormalView.this.viewModel.bottomViewModel, dataBinding.picBinding.picView);
                if (!TextUtils.isEmpty(NewsNormalView.this.viewModel.getZhuanti_id())){
                    Monitor.getInstance()
                            .onEvent("zhuanti_news", Monitor.buildParams(new Pair<>("title", NewsNormalView.this.viewModel.titleText.toString()), new Pair<>("topic_id", NewsNormalView.this.viewModel.getZhuanti_id()), new Pair<>("news_id", NewsNormalView.this.viewModel.newsId), new Pair<>("class_id", NewsNormalView.this.viewModel.classId)));
                }

                dataBinding.readHistoryView.mockPerformClick();
            }
        });
        // Both time views are hidden together when timeText is empty or exactly "00:01". Otherwise
        // both are shown.
        if (!TextUtils.isEmpty(this.viewModel.timeText) && !TextUtils.equals(this.viewModel.timeText, "00:01")) {
            dataBinding.timeLabel.setVisibility(View.VISIBLE);
            dataBinding.timeValue.setVisibility(View.VISIBLE);
        } else {
            dataBinding.timeLabel.setVisibility(View.GONE);
            dataBinding.timeValue.setVisibility(View.GONE);
        }
    }
}
