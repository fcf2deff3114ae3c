/*
 * Base fragment for a paged news list: it reads NewsListParams from its arguments, sets up a
 * RecyclerView as a two-column grid or a linear list depending on the isBenShiPin resource flag,
 * and wires refresh, load-more and scroll callbacks to the view model. onNetworkResponded swaps
 * the adapter's items on refresh. On resume and when scrolling stops, it reports newly visible
 * news ids to Monitor on an io thread and auto-plays the first fully visible VideoView. The grid
 * path leaves linearLayoutManager null, so each method that uses it is guarded or returns early
 * when isBenShiPin is true.
 */
package com.evnedor.wxhn.newslist.willremove.basenewslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBinding;
import com.evnedor.wxhn.newslist.home.views.banner.BannerView;
import com.evnedor.wxhn.newslist.home.views.video.VideoView;
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewsListFragment<VM extends BaseNewsListViewModel> extends MvvmFragment<FragmentBaseMvvmNewsListBinding, VM, BaseViewModel> {
    protected BaseNewsListRecyclerViewAdapter adapter;

    protected LinearLayoutManager linearLayoutManager;
    protected GridLayoutManager gridLayoutManager;
    protected NewsListParams params;
    /**
     * News ids already sent as news_view events; entries are only added, so each newsId string is
     * reported at most once for the life of this fragment instance.
     */
    private ArrayList<String> readNewsIds = new ArrayList<>();

    /**
     * Main-thread handler for the delayed autoplay; keeping the Runnable in a field lets onPause
     * cancel exactly the callback that onResume posted.
     */
    private final Handler playHandler = new Handler(Looper.getMainLooper());
    private final Runnable playVisibleVideoRunnable = () -> playVisibleVideo();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_mvvm_news_list;
    }

    @Override
    public abstract VM createViewModel();

    /**
     * Called once from onViewCreated; subclasses override it to supply their own adapter, which
     * starts empty here.
     */
    public BaseNewsListRecyclerViewAdapter createAdapter() {
        return new BaseNewsListRecyclerViewAdapter(new ArrayList<>());
    }

    private void loadMore(RefreshLayout refreshlayout) {
        // Manual load-more only asks for the next page while load-more is still enabled on the
        // refresh layout.
        if (viewDataBinding.refreshLayout.isEnableLoadMore()) {
            viewModel.loadNextPage();
            Monitor.getInstance().onEvent("news_list_loadmore", Monitor.buildParams(
                    new Pair<>("title", params.title),
                    new Pair<>("class_id", params.classId)
            ));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Parsed in onAttach so params is set before the view and its listeners, which read
        // params.title and params.classId, are created; the arguments must carry this JSON key.
        params = GsonUtils.fromLocalJson(
                getArguments().getString("NewsListFragmentParams"),
                NewsListParams.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (tips != null) {
            tips.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before super so the refresh layout no longer calls back into this
        // fragment once its view is gone.
        viewDataBinding.refreshLayout.setOnLoadMoreListener(null);
        viewDataBinding.refreshLayout.setOnRefreshListener(null);
        super.onDestroyView();
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> models, boolean isRefresh) {
        // Only a refresh replaces the adapter's list; a response with isRefresh false changes
        // nothing here besides ending the indicators.
        if (isRefresh) {
            adapter.setItems(models);
        }
        viewDataBinding.refreshLayout.finishRefresh();
        // Both indicators are closed on every response, since either a refresh or a load-more may
        // be pending; 0 ends load-more without delay.
        viewDataBinding.refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a still-pending autoplay so a video does not start 500 ms after the page has been
        // left.
        playHandler.removeCallbacks(playVisibleVideoRunnable);
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        reportVisibleNews();

        // Autoplay waits 500 ms and is scheduled only when this fragment and all its parents are
        // visible and resumed.
        if (viewDataBinding != null && isPageVisible()) {
            playHandler.postDelayed(playVisibleVideoRunnable, 500);
        }

        if ( adapter != null){
            adapter.onResume();
        }

    }

    /**
     * Called after reporting and autoplay each time the linear list comes to rest.
     */
    protected abstract void onScrollStopped();

    /**
     * 设置自动播放时，播放可见区第一个完全可视的视频；可见区有banner或没有可播放的视频时停止播放。
     * 未设置自动播放时停止播放。
     */
    private void playVisibleVideo() {
        // In grid mode linearLayoutManager is null, so this falls to the stop branch just as when
        // auto-play is turned off.
        if (SharedPreferencesTools.getAutoPlayVideo()
                && linearLayoutManager != null) {
            // 没有可视区域播放的item，如果当前有在播放的视频，要停掉。
            boolean noFullyVisibleItem = true;
            // 可视区域全部显示的item
            for (int i = linearLayoutManager.findFirstCompletelyVisibleItemPosition(); i <= linearLayoutManager.findLastCompletelyVisibleItemPosition(); i++) {
                // Scans completely visible positions top to bottom and acts on the first banner or
                // fully visible VideoView; for example if positions 2 to 5 are complete and 3 is a
                // VideoView, 3 plays, but a banner at 2 stops playback instead.
                View child = linearLayoutManager.findViewByPosition(i);
                if (child != null) {
                    if (child instanceof BannerView) {
                        VideoPlayer.getInstance().stop();
                        break;
                    } else if (child instanceof VideoView && ((VideoView) child).isFullyVisible()) {
                        noFullyVisibleItem = false;
                        ((VideoView) child).playVideo();
                        break;
                    }
                }
            }
            if (noFullyVisibleItem) {
                VideoPlayer.getInstance().stop();
            }
        } else {
            VideoPlayer.getInstance().stop();
        }
    }

    @Override
    public abstract String getFragmentTag();

    @Override
    protected void onViewCreated() {
        viewDataBinding.refreshLayout.setOnLoadMoreListener(this::loadMore);
        viewDataBinding.recyclerView.setItemViewCacheSize(20);
        viewDataBinding.recyclerView.setDrawingCacheEnabled(true);
        viewDataBinding.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        if(getResources().getBoolean(R.bool.isBenShiPin)){
            // Two columns; the lookup below decides per item whether it takes one column or the
            // whole row.
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 判断当前 item 的类型
                    if (adapter.mItems != null
                            && !adapter.mItems.isEmpty() && adapter.mItems.size()>position) {
                        // Example: a VideoViewModel with benType 1 spans 2 (full row), any other
                        // VideoViewModel spans 1 so two share a row, and a non-video item spans 2;
                        // a position past the end of mItems gets 1.
                        if(adapter.mItems.get(position) instanceof VideoViewModel){
                            if(((VideoViewModel)adapter.mItems.get(position)).benType ==1){
                                return 2;
                            }else{
                                Log.d("Ashen","position = " + position + " return = 1");
                                return 1;

                            }
                        }else{
                            Log.d("Ashen","position = " + position + " return = 2");
                            return 2;
                        }
                    } else {
                        return 1;
                    }
                }
            });
            viewDataBinding.recyclerView.setLayoutManager(gridLayoutManager);

        }else{
            linearLayoutManager = new LinearLayoutManager(getContext());
            viewDataBinding.recyclerView.setLayoutManager(linearLayoutManager);
        }

        adapter = createAdapter();
        viewDataBinding.recyclerView.setAdapter(adapter);

        DefaultTipsHelper.RefreshListener refreshListener = new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                // A manual refresh also re-enables load-more and stops any playing video.
                viewModel.refresh();
                viewDataBinding.refreshLayout.setEnableLoadMore(true);
                VideoPlayer.getInstance().stop();
                Monitor.getInstance().onEvent("news_list_refresh", Monitor.buildParams(
                        new Pair<>("title", params.title),
                        new Pair<>("class_id", params.classId)
                ));
            }
        };


        initTips(viewDataBinding.refreshLayout, refreshListener, new boolean[]{true});

        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(getResources().getBoolean(R.bool.isBenShiPin)){
                    return;
                }
                // When the list settles it reports newly visible news, picks a video to play, then
                // lets the subclass react; starting a drag posts ListScrollEvent on RxBus.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("readdid", "scroll stopped.");
                    reportVisibleNews();
                    playVisibleVideo();
                    onScrollStopped();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RxBus.getInstance().post(new ListScrollEvent());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isLoadMoreEnabled()) {
                    if(getResources().getBoolean(R.bool.isBenShiPin)){
                        return;
                    }

                    // 滑到距末尾 7 项以内时预加载下一页
                    boolean isSignificantDelta = linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 7;

                    // Example: with 30 items, last visible position 23 meets 30 - 7 = 23, so a
                    // downward scroll (dy > 0) requests the next page; scrolling up never does.
                    if (isSignificantDelta) {
                        if (dy > 0) {
                            if (viewDataBinding.refreshLayout.isEnableLoadMore()) {
                                viewModel.loadNextPage();
                            }
                        }
                    }
                }
            }
        });

        // Load-more starts enabled or disabled following isRefreshEnabled, so a subclass returning
        // false there starts with load-more off.
        viewDataBinding.refreshLayout.setEnableLoadMore(isRefreshEnabled());
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    @SuppressLint("CheckResult")
    private void reportVisibleNews() {
        // 上报列表项目展现
        if(BaseApplication.INSTANCE.getResources().getBoolean(R.bool.isBenShiPin)){
            return;
        }

        // Runs only while this page is actually visible, so hidden tabs do not report their items.
        if (viewDataBinding != null && isPageVisible()) {
            Log.d("readdid", "updateReaddid" + getArguments().getString("TITLE", ""));
            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = linearLayoutManager.findFirstVisibleItemPosition(); i <= findLastVisibleItemPosition; i++) {
                // Positions map to routers through the view model; null routers, empty ids and ids
                // already in readNewsIds are skipped.
                BaseRouter baseRouter = viewModel.getRouterByIndex(i);
                //避免重复上报
                if (baseRouter != null && !TextUtils.isEmpty(baseRouter.newsId)
                        && !readNewsIds.contains(baseRouter.newsId)) {
                    // The id is recorded on the calling thread before the io work is queued, so a
                    // second pass before the event is sent still skips it.
                    readNewsIds.add(baseRouter.newsId);
                    Observable.just(baseRouter)
                            .observeOn(Schedulers.io())
                            // subscribeOn 在创建observable时就已经默认为主线程，切换线程需要使用 observeOn
                            .subscribe(item -> {
                                // 在子线程处理的内容
                                this.reportNewsView(item);
                            });
                }
            }
        }
    }

    /**
     * 判断当前fragment及其所有父fragment是否处于可见状态
     */
    protected boolean isPageVisible() {
        // Example: a child fragment inside a visible, resumed parent that itself has no parent
        // returns true; if any fragment up the chain is hidden or not resumed, the loop ends and
        // returns false.
        Fragment fragment = this;
        // 遍历父容器，判断是否所有都可见
        while (fragment.isVisible() && fragment.isResumed()) {
            Fragment parent = fragment.getParentFragment();
            if (parent == null) {
                return true;
            }
            fragment = parent;
        }
        return false;
    }

    private void reportNewsView(BaseRouter item) throws Exception {
        // Any exception while splitting or sending is caught and dropped, so one bad item does not
        // reach the io subscriber.
        try {
            // A newsId holding several ids separated by semicolons is split, and each part other
            // than -1 is sent as its own event; for example 12;-1;34 gives events for 12 and 34.
            if (item.newsId != null && item.newsId.contains(";")) {
                String[] idsTemp = item.newsId.split(";");
                for (int j = 0; j < idsTemp.length; j++) {
                    if(!"-1".equalsIgnoreCase(idsTemp[j])){
                        Monitor.getInstance().onEvent("news_view", Monitor.buildParams(
                                new Pair<>("title", params.title),
                                new Pair<>("news_id", idsTemp[j]),
                                new Pair<>("class_id", item.classId)
                        ));
                    }
                }
            } else {
                Monitor.getInstance().onEvent("news_view", Monitor.buildParams(
                        new Pair<>("title", params.title),
                        new Pair<>("news_id", item.newsId),
                        new Pair<>("class_id", item.classId)
                ));
            }

        } catch (Exception e) {
        }
    }

    /**
     * Checked in onScrolled before the near-end preload; returning false turns off only that
     * automatic preload, not the manual load-more.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

}
