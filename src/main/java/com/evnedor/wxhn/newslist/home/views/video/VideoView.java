/*
 * Shows one video news entry in a list, plays its video through the shared VideoPlayer singleton,
 * and handles likes, favorites, sharing, comments and navigation for that entry. setDataToView
 * binds the view model, resets the favorite flag, asks the news service whether the entry is
 * already favorited, wires the click listeners and installs the play-state listener. Favorite
 * state lives in one LiveData that the check, add and remove callbacks and the Messenger-based
 * ShoucangHandler all write, and toggleFavorite reads it to choose between adding and removing.
 * Likes go through VideoZanModel and are remembered per news id in shared preferences. Because the
 * player is a singleton, play events go to whichever item set the listener last.
 */
package com.evnedor.wxhn.newslist.home.views.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.widget.IHistoryService;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.comment.CommentShowCallBack;
import cn.com.elrotor.mobile.common.router.comment.ICommentService;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.RecommendedVideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent;
import cn.com.elrotor.mobile.video.SimpleVideoPlayStateListener;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBinding;
import com.evnedor.wxhn.newslist.home.utils.NotInterestUtil;
import com.evnedor.wxhn.newslist.home.views.banner.BannerView;
import com.evnedor.wxhn.newslist.home.views.video.hits.VideoHitsUtil;
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanModel;
import com.elrotor.xhn.social_sdk_library.CustomShare;
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface;

import java.lang.ref.WeakReference;

/**
 * Only the (Context, boolean) constructor exists, so the view is built in code rather than
 * inflated from XML, which is what this lint check flags.
 */
@SuppressLint("ViewConstructor")
public class VideoView extends BaseNewsListItemView<ListItemVideoBinding,VideoViewModel> implements View.OnClickListener , SharePopupViewInterface {
    /**
     * A value of -1 means no position has been given; notifyVideoStopped posts its event only once
     * this is 0 or more.
     */
    private int positionInRecyclerView = -1;
    /**
     * Holds true when the bound entry is known to be favorited. setDataToView resets it, the
     * favorite callbacks and ShoucangHandler set it, and getShoucangStatusLiveData exposes it to
     * observers.
     */
    private MutableLiveData<Boolean> shoucangStatus = new MutableLiveData<>();
    /**
     * Loaded once when the view is created; playVideo skips recording history when this is null.
     */
    private IHistoryService historyService = VocServiceLoader.loadService(IHistoryService.class);
    private INewsService newsService = VocServiceLoader.loadService(INewsService.class);
    /**
     * Parsed from the view model's JSON in setDataToView and used here only for the "from" extra
     * on channel navigation; toggleFavorite parses its own copy.
     */
    private News_list newsList;

    public VideoView(Context context, boolean noRecyclerView) {
        super(context, noRecyclerView);
    }


    /**
     * getLocalVisibleRect gives the visible part in the container's own coordinates, so top 0
     * together with the full height means nothing is clipped. Example: in a 400 px container with
     * 100 px cut off at the top, rect.top is 100, so the result is false; with 100 px cut off at
     * the bottom, the height is 300, not 400, so the result is also false. A GONE container always
     * gives false.
     */
    public boolean isFullyVisible() {
        if(dataBinding.playerContainer.getVisibility()!=GONE) {
            Rect rect = new Rect();
            dataBinding.playerContainer.getLocalVisibleRect(rect);
            if (rect.top == 0 && rect.height() == dataBinding.playerContainer.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The share popup calls this because this view is passed as its SharePopupViewInterface in
     * onClick.
     */
    @Override
    public void onShoucangClick() {
       // The share panel's favourite toggles the favorite; it does not open the item.
       toggleFavorite();
    }

    @Override
    public void setDataToView(VideoViewModel videoVideoViewModel) {
        this.dataBinding.setViewModel(videoVideoViewModel);
        // Parsing can fail and leave this null; the channel click then sends an empty "from".
        newsList = GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class);

        // Reset to false before the check, so a recycled view never keeps the previous entry's
        // favorite mark while the new answer is pending.
        clearFavoriteStatus();
        // The id is captured now so that a late answer for an earlier entry is dropped once the
        // view has been rebound to another news id. Only onSuccess applies this check; failure and
        // finish are passed straight on.
        final String checkedNewsId = viewModel.news_id;
        newsService.checkFavorite("" + viewModel.news_id, !TextUtils.isEmpty(viewModel.url) ? viewModel.url : "", viewModel.title.toString(), new BaseCallbackInterface<BaseBean>() {
            @Override
            public void onFailure(BaseBean result) {
                shoucangCallback.onFailure(result);
            }

            @Override
            public void onSuccess(BaseBean result) {
                if (viewModel != null && TextUtils.equals(checkedNewsId, viewModel.news_id)) {
                    shoucangCallback.onSuccess(result);
                }
            }

            @Override
            public void onFinish() {
                shoucangCallback.onFinish();
            }
        });

        dataBinding.titleView.setOnClickListener(this);
        dataBinding.ivShare.setOnClickListener(this);
        dataBinding.zanLl.setOnClickListener(this);
        dataBinding.replyContainer.setOnClickListener(this);
        dataBinding.classNameContainer.setOnClickListener(this);
        dataBinding.prepareView.setOnClickListener(this);
        dataBinding.closeView.setOnClickListener(this); //不喜欢

        //在SplashActivity中栏目可点击
        if (getContext() != null && ((Activity) getContext()).getClass().getName().contains("SplashActivity")) {
            // The channel label is red, shows an arrow and is enabled only when the host
            // activity's class name contains SplashActivity; everywhere else it is grey and
            // disabled. onClick repeats the same check before navigating.
            dataBinding.channelNameView.setTextColor(Color.parseColor("#E11513"));
            dataBinding.tvChannelArrow.setVisibility(VISIBLE);
            dataBinding.classNameContainer.setEnabled(true);
        }else {
            dataBinding.channelNameView.setTextColor(Color.parseColor("#9EA4A9"));
            dataBinding.tvChannelArrow.setVisibility(GONE);
            dataBinding.classNameContainer.setEnabled(false);
        }

        // Live videos hide the like button and give prepareView the url. Other videos show the
        // like button and pass a null url.
        if (viewModel.isLiveVideo()){
            dataBinding.zanLl.setVisibility(GONE);
            dataBinding.prepareView.setLiveInfo(viewModel.url,viewModel.liveStatus);
        }else { //点赞
            // An id already recorded as liked shows the filled icon and disables the button, so
            // the same entry cannot be liked twice.
            if (SharedPreferencesTools.isNewsZan(viewModel.news_id)) {
                dataBinding.ivZan.setImageResource(R.mipmap.ic_xs_zan_on);
                dataBinding.zanLl.setEnabled(false);
            } else {
                dataBinding.zanLl.setEnabled(true);
                dataBinding.ivZan.setImageResource(R.mipmap.ic_xs_zan_off);
            }
            dataBinding.zanLl.setVisibility(VISIBLE);
            dataBinding.prepareView.setLiveInfo(null,viewModel.liveStatus);
        }
        dataBinding.prepareView.setPreData(viewModel.videoPackage);
        // Installing the listener at bind time means the most recently bound item receives player
        // events until playVideo reinstalls the listener for the item that actually plays.
        setPlayStateListener();
    }

    /**
     * The player reports to the item that set its listener last: the one bound last, and the one
     * that starts playing.
     */
    private void setPlayStateListener() {
        //视屏播放结束
        VideoPlayer.getInstance().setPlayStateListener(new SimpleVideoPlayStateListener() {
            @Override
            public void onPlayFinished() {
                super.onPlayFinished();
                // The event carries this item's view model so receivers can tell which entry
                // finished.
                RxBus.getInstance().post(new VideoViewPlayFinishedEvent(viewModel));
            }

            @Override
            public void onPlaying() {
                super.onPlaying();
                //如果setDataToView会调用此方法而此时viewModel为空，则报错，处理
                if (viewModel != null && !TextUtils.isEmpty(viewModel.news_id) && viewModel.router != null) {
                    // Hits are reported each time the player reports playing, with router.from and
                    // router.zt turned into strings.
                    VideoHitsUtil.reportHits(viewModel.news_id,
                            "" + viewModel.router.from,
                            "" + viewModel.router.zt);
                }
            }
        });
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.list_item_video;
    }

    /**
     * Stored only for the check in notifyVideoStopped.
     */
    public void setPositionInRecyclerView(int position) {
        this.positionInRecyclerView = position;
    }

    /**
     * Tapping the item root does nothing; opening the entry goes through the title branch of
     * onClick.
     */
    @Override
    public void onRootClick(View arg0) {
    }

    /**
     * Dispatches on the clicked view's id. Each branch reads viewModel, so the view must have been
     * bound first.
     */
    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.btn_share) {// 分享
            // Passing this view lets the share popup's favorite entry call back into
            // onShoucangClick.
            CustomShare.share(getContext(), viewModel.title.toString(), "", viewModel.url, "", this);
        } else if (arg0.getId() == R.id.not_interest) {// 不喜欢
            NotInterestUtil.show(arg0, viewModel);
        } else if (arg0.getId() == R.id.channel_ll) {// 频道

            if (getContext() != null && ((Activity) getContext()).getClass().getName().contains("SplashActivity")) {//仅在SplashActivity中可跳转栏目
                // Both builds open the same column route. The non-Xinhunan build also adds "from"
                // taken from the parsed list entry.
                if (BaseApplication.sIsXinhunan) {
                    ARouter.getInstance().build("/xhnnews/cloumn/first").withString("ParentID", "" + viewModel.channel_id)
                            .withString("ParentName", viewModel.channel_name).navigation();
                } else {
                    ARouter.getInstance().build("/xhnnews/cloumn/first").withString("ParentID", "" + viewModel.channel_id)
                            .withString("ParentName", viewModel.channel_name)
                            .withString("from", newsList != null ? "" + newsList.from : "")
                            .navigation();
                }
            }
        } else if (arg0.getId() == R.id.zan_ll) {// 点赞
            // zanNewsId records which entry asked for the like, so onLoadFinish updates the count
            // only while the view still shows that entry.
            if (!SharedPreferencesTools.isNewsZan(viewModel.news_id)) {
                zanNewsId = viewModel.news_id;
                zanModel.zan(viewModel.news_id);
            }
        } else if (arg0.getId() == R.id.video_title) {//视频标题

            //推荐视频且isAtlas为4时不跳转
            if (viewModel.isRecommendedVideo && viewModel.router != null &&
                    viewModel.router.isAtlas == 4) {
                return;
            }

            if (BaseApplication.sIsXinhunan) {
                if (viewModel.router != null) {
                    IntentUtil.startActivityByRouter(getContext(), viewModel.router);
                } else {
                    ARouter.getInstance().build("/social_sdk_library/web").withString("url", viewModel.url).navigation();
                }
            } else {
                // In the non-Xinhunan build, benType 2 opens the collection detail. Otherwise the
                // router is preferred, with the url's web page as fallback.
                if (viewModel.benType == 2) {
                    openCollection();
                } else {
                    if (viewModel.router != null) {
                        IntentUtil.startActivityByRouter(getContext(), viewModel.router);
                    } else {
                        ARouter.getInstance().build("/social_sdk_library/web").withString("url", viewModel.url).navigation();
                    }
                }
            }
        } else if (arg0.getId() == R.id.comment_ll) {// 评论
            ICommentService iCommentService = VocServiceLoader.loadService(ICommentService.class);
            if (iCommentService != null) {
                // The dialog pauses the shared player while it is shown and resumes it when
                // dismissed.
                iCommentService.showCommentDialog(getContext(), viewModel.news_id, new CommentShowCallBack() {
                    @Override
                    public void show() {
                        VideoPlayer.getInstance().pause();
                    }

                    @Override
                    public void dismiss() {
                        VideoPlayer.getInstance().resume();
                    }
                });
            }
        } else if (arg0.getId() == R.id.iv_share) {// 分享
            CustomShare.share(getContext(), viewModel.title.toString(), "", viewModel.url, "", this);
        } else if (arg0.getId() == R.id.prepare_view || arg0.getId() == R.id.player_container) {
            // Release runs before, and whatever the outcome of, playVideo's own checks. The
            // recommended-video event is posted after every tap on these views.
            VideoPlayer.getInstance().release();
            playVideo();
            RxBus.getInstance().post(new RecommendedVideoViewPlayEvent());
        } else if (arg0.getId() == R.id.not_interest) {// 不喜欢
            NotInterestUtil.show(arg0, viewModel);
        }
    }
    private String zanNewsId;
    /**
     * A like response with statecode 1 adds one to the displayed count, for example "12" becomes
     * "13". Text that cannot be parsed counts as 0 and shows 1. The preference is written even
     * when the view has since been rebound, so the liked state is kept for that id. Failures are
     * ignored.
     */
    VideoZanModel zanModel = new VideoZanModel(new IBaseModelListener<BaseBean>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> viewModel, @Nullable BaseBean item, @Nullable PagingResult... pageingResult) {
            int num = 0;
            if (item != null) {
                if (item.statecode == 1) {
                    if (VideoView.this.viewModel != null && TextUtils.equals(zanNewsId, VideoView.this.viewModel.news_id)) {
                        try {
                            num = Integer.parseInt(dataBinding.zanCountView.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        dataBinding.zanCountView.setText("" + (num + 1));
                        dataBinding.ivZan.setImageResource(R.mipmap.ic_xs_zan_on);
                        dataBinding.zanLl.setEnabled(false);
                    }
                    if (zanNewsId != null) {
                        SharedPreferencesTools.setNewsZan(zanNewsId);
                    }
                }
            }
        }

        @Override
        public void onLoadFail(@Nullable MvvmBaseModel<?, ?> viewModel, @Nullable BaseBean item, @Nullable PagingResult... pageingResult) {

        }
    });

    private void openCollection() {
        // Opens the detail for this view model through VideoColletionUtil.
        VideoColletionUtil.openVideoDetail(viewModel);
    }

    @Override
    public void onDestroy() {
        // These lifecycle hooks act on the singleton player, so they affect whatever is playing,
        // not only this item.
        VideoPlayer.getInstance().release();
    }

    @Override
    public void onPause() {
        VideoPlayer.getInstance().pause();
    }

    @Override
    public void onResume() {
        // Re-reads the like state, for example after the entry was liked on another screen. The
        // count is shown as at least 1: "0" becomes "1" and "25" stays "25". An empty count leaves
        // the text as it is, and non-numeric text is ignored. An entry that is not liked is left
        // unchanged.
        if (SharedPreferencesTools.isNewsZan(viewModel.news_id)) {
            dataBinding.ivZan.setImageResource(R.mipmap.ic_xs_zan_on);
            dataBinding.zanLl.setEnabled(false);
            try {
                if (!TextUtils.isEmpty(viewModel.getZanCount())) {
                    int zanCount = Integer.parseInt(viewModel.getZanCount());
                    zanCount = zanCount == 0 ? 1 : zanCount;
                    dataBinding.zanCountView.setText("" + (zanCount));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始播放当前列表视频
     */
    public void playVideo() {
        // Nothing plays without a model or video package, or while a banner video is playing.
        if(viewModel==null||viewModel.videoPackage==null  || BannerView.Companion.isVideoPlaying()){
            return;
        }
        // Playback is recorded in history only when the JSON, the service and the router are all
        // present.
        if(!TextUtils.isEmpty(viewModel.newsListString) && historyService!=null && viewModel.router!=null){
            historyService.takeHistoryAction(viewModel.router.newsId,viewModel.newsListString);
        }
        // The listener is set before play so that the playing and finished events go to this item.
        setPlayStateListener();
        VideoPlayer.getInstance().play(getContext(), viewModel.videoPackage, dataBinding.prepareView,dataBinding.playerContainer, viewModel.isLiveVideo());
    }

    /**
     * 通知列表页面视频停止播放
     * VideoViewPlayEvent
     */
    public synchronized void notifyVideoStopped() {
        // Posts -1 as the played position, and only for items that were given a list position.
        if (positionInRecyclerView >= 0) {
            RxBus.getInstance().post(new VideoViewPlayEvent(-1));
        }

    }


    /**
     * Answer to the favorite check in setDataToView. Only statecode 1 with data.status 1 marks the
     * entry favorited; any other answer leaves the false set before the check. The result is cast
     * to XhnFavBaseBean.
     */
    BaseCallbackInterface<BaseBean> shoucangCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean result) {
            if (result != null && !TextUtils.isEmpty(result.message)) {
                MyToast.show(result.message);
            }
        }

        @Override
        public void onSuccess(BaseBean result) {
            if (result != null && result.statecode == 1) {
                XhnFavBaseBean xhnFavBaseBean = (XhnFavBaseBean) result;
                if (xhnFavBaseBean.data.status == 1) {
                    markFavorited();
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * After a successful add, sets the flag, tells other screens through FavoritesEvent, and shows
     * the server message if there is one.
     */
    BaseCallbackInterface<BaseBean> favoriteCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean result) {
            if (result != null && !TextUtils.isEmpty(result.message)) {
                MyToast.show(result.message);
            }
        }

        @Override
        public void onSuccess(BaseBean result) {
            if (result != null && result.statecode == 1) {
                markFavorited();
                postFavoritesEvent();
                if (!TextUtils.isEmpty(result.message)) {
                    MyToast.show(result.message);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * The same as favoriteCallback, except that a successful remove clears the flag.
     */
    BaseCallbackInterface<BaseBean> cancelFavoriteCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean result) {
            if (result != null && !TextUtils.isEmpty(result.message)) {
                MyToast.show(result.message);
            }
        }

        @Override
        public void onSuccess(BaseBean result) {
            if (result != null && result.statecode == 1) {
                clearFavoriteStatus();
                postFavoritesEvent();
                if (!TextUtils.isEmpty(result.message)) {
                    MyToast.show(result.message);
                }
            }
        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * The Xinhunan build goes through INewsService and needs a logged-in user, sending others to
     * the login page. The other build parses the list entry and sends the request through
     * ShoucangUtil with a Messenger, so the answer arrives in ShoucangHandler. The current
     * LiveData value chooses between remove and add. Nothing happens when the entry cannot be
     * parsed.
     */
    private void toggleFavorite() {
        if (BaseApplication.sIsXinhunan) {
            if (shoucangStatus.getValue()) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录");
                    ARouter.getInstance().build("/user/login").navigation();
                } else {
                    newsService.removeFavorite(viewModel.news_id, viewModel.url, viewModel.title.toString(), cancelFavoriteCallback);
                }
            } else {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录");
                    ARouter.getInstance().build("/user/login").navigation();
                } else {
                    newsService.addFavorite(viewModel.news_id, viewModel.url, viewModel.title.toString(), favoriteCallback);
                }
            }
        } else {
            News_list newsList = GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class);

            if (newsList != null) {
                if (shoucangStatus.getValue()) {
                    ShoucangUtil.removeFavoriteViaMessenger(
                            getContext(),
                            SharedPreferencesTools.getUserInfo("oauth_token"),
                            newsList.newsID,
                            newsList.ClassID,
                            String.valueOf(newsList.zt),
                            new Messenger(new ShoucangHandler(this, false))
                    );
                } else {
                    // Copies the list entry's fields into a favorite record. itemType is derived
                    // from IsAtlas, IsBigPic and IsPic, and video is copied only when it is
                    // non-empty.
                    Shoucang entityShoucang = new Shoucang();
                    entityShoucang.newsID = newsList.newsID;
                    entityShoucang.ClassID = newsList.ClassID;
                    entityShoucang.zt = newsList.zt;
                    entityShoucang.ClassCn = newsList.ClassCn;
                    entityShoucang.flag = newsList.flag;
                    entityShoucang.IsAtlas = newsList.IsAtlas;
                    entityShoucang.IsPic = newsList.IsPic;
                    entityShoucang.pic = newsList.pic;
                    entityShoucang.PublishTime = newsList.PublishTime;
                    entityShoucang.title = newsList.title;
                    entityShoucang.Url = newsList.Url;
                    entityShoucang.IsBigPic = newsList.IsBigPic;
                    entityShoucang.BigPic = newsList.BigPic;
                    entityShoucang.from = newsList.from;
                    entityShoucang.itemType = News_list.getFavItemType(newsList.IsAtlas, newsList.IsBigPic, newsList.IsPic);
                    if (!TextUtils.isEmpty(newsList.video)) {
                        entityShoucang.video = newsList.video;
                    }
                    ShoucangUtil.addFavoriteViaMessenger(
                            getContext(),
                            SharedPreferencesTools.getUserInfo("oauth_token"),
                            entityShoucang,
                            new Messenger(new ShoucangHandler(this, true))
                    );
                }
                // The analytics event is logged right after the request is sent, for both add and
                // remove, whenever newsID is non-empty; an empty newsID shows a toast instead.
                if (!TextUtils.isEmpty(newsList.newsID)) {
                    Monitor.getInstance().onEvent(
                            "video_list_fav",
                            Monitor.buildParams(
                                    new Pair<>("class_id", newsList.ClassID),
                                    new Pair<>("news_id", newsList.newsID)
                            )
                    );
                } else {
                    MyToast.show(getContext(), "无内容收藏");
                }
            }
        }
    }

    /**
     * Receives the favorite answer through the Messenger. The weak reference lets a pending answer
     * arrive after the view is gone without keeping the view alive. The no-argument Handler
     * constructor binds it to the looper of the thread that creates it, here the click's thread.
     */
    private static class ShoucangHandler extends Handler {

        WeakReference<VideoView> viewRef;
        boolean isFavoriteAction;

        ShoucangHandler(VideoView view, boolean isFavoriteAction) {
            super();
            this.viewRef = new WeakReference<>(view);
            this.isFavoriteAction = isFavoriteAction;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef.get() != null) {
                // arg1 of -99 or -1 shows the message in obj. A value of 1 sets the flag to
                // isFavoriteAction (true after an add, false after a remove), shows the message
                // and posts FavoritesEvent. Any other code is ignored.
                switch (msg.arg1) {
                    case -99:
                    case -1:
                        MyToast.show(viewRef.get().getContext(), (String) msg.obj);
                        break;
                    case 1:
                        viewRef.get().shoucangStatus.postValue(isFavoriteAction);
                        MyToast.show(viewRef.get().getContext(), (String) msg.obj);
                        RxBus.getInstance().post(new FavoritesEvent());
                }
            }
        }
    }

    private void postFavoritesEvent() {
        RxBus.getInstance().post(new FavoritesEvent());
    }

    /**
     * postValue may be called from any thread; the value reaches the LiveData later on the main
     * thread, so getValue right after this call can still show the old value.
     */
    private void clearFavoriteStatus() {
        shoucangStatus.postValue(false);
    }

    private void markFavorited() {
        shoucangStatus.postValue(true);
    }

    /**
     * Observers use this to show the favorite state, for example in the share popup.
     */
    @Override
    public MutableLiveData<Boolean> getShoucangStatusLiveData() {
        return shoucangStatus;
    }
}
