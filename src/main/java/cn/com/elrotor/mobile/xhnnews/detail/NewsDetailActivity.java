/*
 * Shows one news article as a RecyclerView list: header items (article info, web body, share row,
 * optional banner ad, editor picks, related news), then the paged comments, with a bottom bar for
 * comments, likes, favorites and sharing. The detail comes either from xhnRmtModel, through
 * onLoadFinish and onLoadFail, or from newsModel through detailCallback, chosen by
 * BaseApplication.sIsXinhunan. Both paths reach onDetailLoaded, which binds the content and
 * rebuilds the list. Comments arrive from the CommentListViewModel in onNetworkResponded and are
 * spliced in at headerItemCount, the boundary both paths share. Video articles also drive the
 * VideoPlayer singleton and a collapsible video container, and the audio service's play state is
 * observed to swap icons and pause video. onViewCreated must read the intent extras before init
 * starts the first load.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.moshi.MoshiUtils;
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.customview.NewsType;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.floatingview.utils.ScreenUtils;
import cn.com.elrotor.mobile.base.widget.floatingview.weight.AudioCloseEvent;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.ReadStatus;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean;
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListViewModel;
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel;
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel;
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.views.HomeOffsetLinearLayoutManager;
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2;
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback;
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil;
import cn.com.elrotor.mobile.video.VideoPlayer;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityNewsDetailBinding;
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBeanForXhnRmt;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;
import cn.com.elrotor.mobile.xhnnews.detail.model.NewsDetailModelForXhnRmt;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.nocomment.NoCommentViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.share.NewsDetailShareViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean;
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil;
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.CustomShare;
import com.elrotor.xhn.social_sdk_library.CustomSharePic;
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Routed screen whose inputs are the intent extras read in onViewCreated. It implements
 * SharePopupViewInterface so the share popup can read and toggle the favorite state through
 * getShoucangStatusLiveData and onShoucangClick, and IBaseModelListener so xhnRmtModel can deliver
 * the detail list to it.
 */
@Route(path = "/xhnnews/detail")
public class NewsDetailActivity extends MvvmActivity<ActivityNewsDetailBinding, CommentListViewModel, BaseViewModel> implements
        SharePopupViewInterface, IBaseModelListener<List<News_detail>> {
    /**
     * adapter.items always holds the header items first and the comment items after them;
     * headerItemCount marks where one group ends and the other begins.
     */
    private NewsDetailAdapter adapter = new NewsDetailAdapter();
    /**
     * Replaced in onViewCreated by the "newsID" and "classid" extras, which are null when the
     * extra is absent; fillFieldsFromNews later overwrites classId with the server value.
     */
    private String newsID = "",
            classId = "";
    private String newsTitle;
    /**
     * Starts from the "zt" extra and is replaced by newsDetail.zt once data arrives; it is passed
     * as a string to the detail request and to the local favorite calls.
     */
    private int specialTopicId;//专题新闻用
    private String channelId = "";
    /**
     * bigPicFlag and bigPicUrl come from the intent and are used only to fill the local favorite
     * record in toggleCollect.
     */
    private int bigPicFlag = 0;
    private String bigPicUrl = "";

    /**
     * Stays "0" unless the intent carries a "from" extra; toggleCollect parses it with
     * Integer.valueOf, so it must be a decimal integer string by then.
     */
    private String fromSource = "0";//来源 外链 专题
    /**
     * An atlasFlag of 14 makes onViewCreated treat the article as video; it also feeds the
     * favorite item type.
     */
    private int atlasFlag;
    private boolean isVideoNews = false;

    /**
     * Serves the non-sIsXinhunan detail load, and in both modes the like request, the text fetch
     * for audio, the cached-detail lookup and the parsing of banner, push and related lists.
     */
    private NewsDetailModel newsModel = new NewsDetailModel();
    private News_detail newsDetail;

    /**
     * Returned by getFragmentTag and reused as the log tag.
     */
    private static final String newsDetailTag = "news_detail";
    /**
     * Favorite state read by the share popup and by toggleCollect. It is written only through
     * postValue, so a new value reaches observers on the main thread some time after the call.
     */
    private MutableLiveData<Boolean> collectStatus = new MutableLiveData<>();
    /**
     * Kept in a field so the video-collapse scroll check can ask it for the first completely
     * visible position.
     */
    private HomeOffsetLinearLayoutManager layoutManager;
    private TipsHelper tipsHelper;
    private NewsType newsType;
    /**
     * True between onStop and the next onResume; onSharePoster ignores events while it is set.
     */
    private boolean isStopped = false;
    /**
     * Loaded on the first call to bindNewsInfo and reused after that.
     */
    private Animation enterAnimation, exitAnimation;
    private NewsDetailModelForXhnRmt xhnRmtModel;
    /**
     * videoCollapsed is true while the portrait video container is shrunk to R.dimen.video_height;
     * isPortraitVideo is set only by probeVideoOrientation.
     */
    private boolean videoCollapsed, isPortraitVideo;
    /**
     * Expanded height of a portrait video container, set by probeVideoOrientation to 1.2 times the
     * screen width.
     */
    private int videoHeight;

    /**
     * Used only to submit new comments from the comment dialog.
     */
    private CommentModel commentModel = new CommentModel();
    /**
     * 评论数据源
     */
    private List<BaseViewModel> commentItems = new ArrayList<>();
    /**
     * Index of the first comment item in adapter.items, recomputed by rebuildListItems. With info,
     * web, share, a "相关新闻" label and three related items it is 7, so comments start at index 7.
     */
    private int headerItemCount = 0;
    /**
     * Looked up once through the route path; it is set to null in onDestroy, and callers check it
     * before use.
     */
    private IAudioPlayerService audioService = RouteServiceManager.provide(IAudioPlayerService.class, "/audio/audioplayerservice");
    /**
     * Set when a comment was just published so the next first-page comment response scrolls to the
     * comment section once, then clears itself.
     */
    private boolean pendingCommentRefresh = false;

    @Override
    public String getFragmentTag() {
        return newsDetailTag;
    }

    /**
     * playStateObserver is assigned here so it already exists when onViewCreated registers it with
     * the audio service.
     */
    public NewsDetailActivity() {

        playStateObserver = (Observer<Integer>) integer -> onPlayStateChanged(integer);
    }

    /**
     * 重新加载更新内容和评论
     */
    private void refreshAll() {
        loadDetail();
        viewModel.refresh();
    }

    /**
     * 底部评论工具栏事件处理
     */

    private void onShareButtonClick(View view) {
        shareNews();
    }

    /**
     * 视频
     */

    private static void onVideoContainerClick(View view) {
        VideoPlayer.getInstance().onPlayerClick();
    }

    /**
     * setPreData is given the package before play starts; bindVideo runs 500 ms after
     * prepareVideo, on the main thread.
     */
    private void bindVideo(VideoPackage vp) {
        viewDataBinding.videoPlayerView.setPreData(vp);
        VideoPlayer.getInstance().play(mContext, vp, viewDataBinding.videoPlayerView, viewDataBinding.videoContainer, false, true);
        viewDataBinding.videoPlayerView.setOnClickListener(View -> onVideoContainerClick(View));
    }


    /**
     * The passed state is ignored; the current value is read from the service. Only playback of
     * this article matters, and state 1 (playing) pauses the video so audio and video do not play
     * together.
     */
    private void onPlayStateChanged(Integer integer) {
        if (audioService.getPlayId().equals(newsID) && audioService.getPlayState().getValue() != null) {
            if (audioService.getPlayState().getValue() == 1) {
                VideoPlayer.getInstance().pause();
            }
            updateVideoViews(audioService.getPlayState().getValue());
        }
    }

    private void onNoCommentClick(View view) {
        showCommentDialog(false);
    }

    /**
     * Requires a non-null newsDetail; the server title, topic id and class id replace the values
     * taken from the intent.
     */
    private void fillFieldsFromNews() {
        newsTitle = newsDetail.title;
        specialTopicId = newsDetail.zt;
        classId = newsDetail.ClassID;
    }

    /**
     * Positions at or past the list size are ignored. The toggle update is posted 300 ms later so
     * it reads positions after the scroll has been laid out.
     */
    private void scrollToComments(int position) {
        if (position < adapter.items.size()) {
            ((LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            new Handler().postDelayed(() -> updateCommentToggle(), 300);
        }
    }

    /**
     * The comment area shows when comments are open or some exist. For example isreply 0 with
     * reply 3 shows the count and the closed-comments text; isreply 0 with reply 0 hides it.
     */
    private void updateActionButtons() {
        if (newsDetail.isreply == 1 || newsDetail.reply > 0) {
            //评论按钮
            if (newsDetail.reply > 0 && !TextUtils.isEmpty(newsDetail.replynumber)) {
                viewDataBinding.bottomBar.tvCommentCount.setText(newsDetail.replynumber);
                viewDataBinding.bottomBar.ivComment.setImageResource(R.mipmap.btn_pinglun_gap);
            } else {
                viewDataBinding.bottomBar.tvCommentCount.setText("");
                viewDataBinding.bottomBar.ivComment.setImageResource(R.mipmap.btn_pinglun);
            }

            //允许评论，发表评论显示下
            if (newsDetail.isreply == 1) {
                viewDataBinding.bottomBar.tvCommentInput.setText(R.string.say_something_text);
            } else {
                viewDataBinding.bottomBar.tvCommentInput.setText(R.string.comment_close_text);
            }
            viewDataBinding.bottomBar.layoutComment.setVisibility(View.VISIBLE);
        } else {
            //不允许评论且无评论，隐藏评论入口
            viewDataBinding.bottomBar.layoutComment.setVisibility(View.GONE);
        }
        // The like area shows when likes are allowed or some exist, but it can be tapped only when
        // issupport is 1.
        if (newsDetail.issupport == 1 || newsDetail.zan > 0) {
            if (SharedPreferencesTools.isNewsZan(newsID)) {
                // A like stored on the device with a server count of 0 is shown as 1, so the liked
                // icon never sits next to an empty count.
                if (newsDetail.zan <= 0) {
                    newsDetail.zan = 1;
                }
                updateLikeState(true);
            } else {
                updateLikeState(false);
            }
            if (newsDetail.issupport == 1) {
                viewDataBinding.bottomBar.layoutLike.setEnabled(true);
            } else {
                viewDataBinding.bottomBar.layoutLike.setEnabled(false);
            }
            viewDataBinding.bottomBar.layoutLike.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.bottomBar.layoutLike.setVisibility(View.GONE);
        }
    }

    /**
     * Cleared by startDebounce and set again 500 ms later; toggleVideoHeight does nothing while it
     * is false.
     */
    private boolean canToggleVideo = true;

    /**
     * The timer's interval equals its length, so the only work happens in onFinish after 500 ms.
     * This keeps scroll events during a height animation from starting another one.
     */
    private void startDebounce() {
        canToggleVideo = false;
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                canToggleVideo = true;
            }
        }.start();
    }

    /**
     * 观察音频播放状态回调
     */
    Observer playStateObserver;

    /**
     * Runs only for articles with is_media 1. It binds the toolbar media strip and its click
     * handlers, measures how far the strip's source block sits from the list top, and shows or
     * hides the strip as the list scrolls past that point.
     */
    private void bindNewsInfo(NewsDetailInfoViewModel infoViewModel) {
        if (infoViewModel == null || infoViewModel.getNews() == null) {
            return;
        }
        if (infoViewModel.getNews().is_media != 1) {
            return;
        }
        /**
         * 绑定新内容
         */
        viewDataBinding.toolbar.setViewModel(infoViewModel);
        viewDataBinding.toolbar.layoutMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The personal home page opens only when the media account id is present.
                if (infoViewModel != null && infoViewModel.getMedia() != null && !TextUtils.isEmpty(infoViewModel.getMedia().getAccount_id())) {
                    VocServiceLoader.loadService(IXinHuNanHaoService.class).startXinHuNanHaoPersonalHome(infoViewModel.getMedia().getAccount_id(), infoViewModel.getMedia().getAccount_name(), infoViewModel.getMedia().getAvatar());
                }
            }
        });
        viewDataBinding.toolbar.btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoViewModel != null) {
                    infoViewModel.toggleFocus(v);
                }
            }
        });

        /**
         * 增加布局监听，以便计算新湖南号视图到recyclerView顶部的距离
         */
        viewDataBinding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the height is measured once, after the first
                // layout that follows this call.
                viewDataBinding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Child 0 must be the info item holding both the title and the media block;
                // otherwise xinHunanHaoHeight keeps its old value, and while it is 0 the strip
                // stays hidden.
                if (viewDataBinding.recyclerView.getLayoutManager() != null && viewDataBinding.recyclerView.getLayoutManager().getChildAt(0) != null &&
                        viewDataBinding.recyclerView.getLayoutManager().getChildAt(0).findViewById(R.id.ll_news_media) != null
                        && viewDataBinding.recyclerView.getLayoutManager().getChildAt(0).findViewById(R.id.tv_news_title) != null) {
                    View child0 = viewDataBinding.recyclerView.getLayoutManager().getChildAt(0);
                    // The threshold is the title height plus the media block height plus the x25
                    // dimension; for example 180 + 200 + 40 gives 420 px.
                    xinHunanHaoHeight = child0.findViewById(R.id.tv_news_title).getHeight() + child0.findViewById(R.id.ll_news_media).getHeight()
                            + getResources().getDimensionPixelOffset(R.dimen.x25);
                    Logcat.D(newsDetailTag, "动态计算新湖南号在RecyclerView中距离顶部的距离 xinHunanHaoViewHeight = " + xinHunanHaoHeight);
                }
            }
        });

        /**
         *监听滑动，计算触发新湖南号条动画条件
         */
        if (enterAnimation == null) {
            enterAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in);
        }
        if (exitAnimation == null) {
            exitAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out);
        }
        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The percentage is only logged. For example offset 500, range 3000 and extent
                // 1000 give 500 * 100 / 2000 = 25%.
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int extent = recyclerView.computeVerticalScrollExtent();
                int range = recyclerView.computeVerticalScrollRange();
                int percent = (int) (scrollY * 100.0 / (float) (range - extent));
                Logcat.D(newsDetailTag, "offset = " + scrollY + " extent = " + extent + " range = " + range + " scroll percentage: " + percent + "%");
                // Video articles, a missing detail and non-media articles skip the strip toggling
                // after the log line.
                if (isVideoNews)
                    return;
                if (newsDetail == null)
                    return;
                if (newsDetail.is_media != 1)
                    return;
                // With a threshold of 420, scrollY 420 or more shows the strip and anything lower
                // hides it. The visibility checks keep each animation from restarting on every
                // scroll event.
                if (xinHunanHaoHeight != 0 && scrollY >= xinHunanHaoHeight) {
                    if (viewDataBinding.toolbar.layoutMedia.getVisibility() != View.VISIBLE) {
                        viewDataBinding.toolbar.layoutMedia.startAnimation(enterAnimation);
                        viewDataBinding.toolbar.layoutMedia.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (viewDataBinding.toolbar.layoutMedia.getVisibility() != View.GONE) {
                        viewDataBinding.toolbar.layoutMedia.startAnimation(exitAnimation);
                        viewDataBinding.toolbar.layoutMedia.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shared binding step after any detail arrives, including a cached copy. checkFavorite runs
     * before fillFieldsFromNews, so it gets the intent title. fillFieldsFromNews must run before
     * updateStoreStatus and rebuildListItems because both read classId and specialTopicId.
     */
    private void bindNewsContent() {
        if (newsDetail == null) {
            return;
        }
        // A null Url is sent as an empty string.
        newsService.checkFavorite(newsID, TextUtils.isEmpty(newsDetail.Url) ? "" : newsDetail.Url, newsTitle, loginCallback);

        fillFieldsFromNews();
        prepareVideo();
        // The audio button stays hidden, as set in init, unless the TTS flag is on.
        if (BaseApplication.isShowTts) {
            //文章语音播报
            viewDataBinding.toolbar.btnAudio.setVisibility(View.VISIBLE);
        }
        //分享按钮
        viewDataBinding.toolbar.btnShare.setVisibility(View.VISIBLE);
        adapter.isReply = newsDetail.isreply;
        updateActionButtons();
        // The font-size guide toast shows once; its preference flag is cleared before the toast
        // appears.
        if (SharedPreferencesTools.isShowNewsDetailGuide()) {
            SharedPreferencesTools.cancelNewsDetailGuide();
            MyToast.showChangeSizeGuide(BaseApplication.INSTANCE);
        }
        updateStoreStatus();
        syncAudioState();
        rebuildListItems();
    }

    /**
     * Uses the server's remote icon when one is given, otherwise the bundled image. The liked text
     * colour is set only in the liked branch, and a count of 0 or less shows as blank.
     */
    private void updateLikeState(boolean isNewsZan) {
        if (null != newsDetail) {
            if (isNewsZan) {
                if (!TextUtils.isEmpty(newsDetail.icon_liked)) {
                    CommonTools.loadImage(getBaseContext(), newsDetail.icon_liked, viewDataBinding.bottomBar.ivLike);
                } else {
                    viewDataBinding.bottomBar.ivLike.setImageResource(R.mipmap.btn_liked);
                }
                viewDataBinding.bottomBar.tvLikeCount.setTextColor(getResources().getColor(R.color.liked_text));
            } else {
                if (!TextUtils.isEmpty(newsDetail.icon_like)) {
                    CommonTools.loadImage(getBaseContext(), newsDetail.icon_like, viewDataBinding.bottomBar.ivLike);
                } else {
                    viewDataBinding.bottomBar.ivLike.setImageResource(R.mipmap.btn_like);
                }
            }
            if (newsDetail.zan > 0) {
                viewDataBinding.bottomBar.tvLikeCount.setText(newsDetail.zan + "");
            } else {
                viewDataBinding.bottomBar.tvLikeCount.setText("");
            }
        }
    }

    /**
     * Handles favorite check, add and remove when sIsXinhunan is set.
     */
    private INewsService newsService = VocServiceLoader.loadService(INewsService.class);

    private void setCollectStatusOff() {
        collectStatus.postValue(false);
    }

    private void setCollectStatusOn() {
        collectStatus.postValue(true);
    }

    /**
     * Passes this activity as the popup interface so the share sheet can show and toggle the
     * favorite state.
     */
    private void shareNews() {
        if (null != newsDetail) {
            CustomShare.share(this, newsDetail.title, newsDetail.share_desc, newsDetail.Url, newsDetail.share_img,
                    true, false, false, true, this);
        } else {
            MyToast.show("无数据分享");
        }
    }

    /**
     * The current favorite state picks remove or add. With sIsXinhunan the request goes through
     * newsService and needs a login, otherwise it goes to the local ShoucangUtil store. The result
     * callbacks, not this method, update collectStatus.
     */
    private void toggleCollect() {
        if (collectStatus.getValue()) {
            if (BaseApplication.sIsXinhunan) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录");
                    ARouter.getInstance()
                            .build("/user/login")
                            .navigation();
                } else {
                    newsService.removeFavorite(newsID, newsDetail.Url, newsTitle, favoriteCallback);
                }
            } else {
                ShoucangUtil.removeFavorite(newsID, classId, String.valueOf(specialTopicId), favoriteCallback);
            }
        } else {
            if (BaseApplication.sIsXinhunan) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录");
                    ARouter.getInstance()
                            .build("/user/login")
                            .navigation();
                } else {
                    newsService.addFavorite(newsID, newsDetail.Url, newsTitle, collectCallback);
                }
            } else {
                // The local record mixes intent values (atlasFlag, bigPicFlag, bigPicUrl,
                // fromSource) with server fields from newsDetail.
                Shoucang sc = new Shoucang();
                sc.newsID = newsID;
                sc.ClassID = classId;
                sc.zt = specialTopicId;
                sc.ClassCn = newsDetail.ClassCn;
                sc.flag = newsDetail.flag;
                sc.IsAtlas = atlasFlag;
                sc.IsPic = newsDetail.IsPic;
                sc.pic = newsDetail.pic;
                sc.PublishTime = newsDetail.PublishTime;
                sc.title = newsDetail.title;
                sc.Url = newsDetail.Url;
                sc.IsBigPic = bigPicFlag;
                sc.BigPic = bigPicUrl;
                sc.from = Integer.valueOf(fromSource);
                sc.itemType = News_list.getFavItemType(atlasFlag, bigPicFlag, newsDetail.IsPic);
                // The video field is set only when the server gave one.
                if (!TextUtils.isEmpty(newsDetail.video)) {
                    sc.video = newsDetail.video;
                }
                ShoucangUtil.addFavorite(sc, collectCallback);
            }
        }
        // The monitoring event is logged for every tap with a known newsID, even when the tap only
        // redirected to login.
        if (!TextUtils.isEmpty(newsID)) {
            Monitor.getInstance().onEvent("news_detail_fav", Monitor.buildParams(new Pair<>("class_id", classId),
                    new Pair<>("news_id", newsID)));
        }
    }

    /**
     * Result of adding a favorite: statecode 1 turns the state on and posts FavoritesEvent so
     * other subscribers can refresh. Any other code on success changes nothing.
     */
    BaseCallbackInterface<BaseBean> collectCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFinish() {
            ;
        }

        @Override
        public void onSuccess(BaseBean object) {
            BaseBean result = object;
            if (result != null) {
                if (result.statecode == 1) {
                    setCollectStatusOn();
                    postFavoritesEvent();
                    if (!TextUtils.isEmpty(result.message)) {
                        MyToast.show(result.message);
                    }
                }
            }
        }

        @Override
        public void onFailure(BaseBean result) {
            if (result != null && !TextUtils.isEmpty(result.message)) {
                MyToast.show(result.message);
            }
        }
    };
    /**
     * Result of removing a favorite: statecode 1 turns the state off and posts FavoritesEvent; the
     * message toast shows only on that path.
     */
    BaseCallbackInterface<BaseBean> favoriteCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFinish() {
            ;
        }

        @Override
        public void onSuccess(BaseBean object) {
            BaseBean result = object;
            if (result != null) {
                if (result.statecode == 1) {
                    setCollectStatusOff();
                    postFavoritesEvent();
                    if (!TextUtils.isEmpty(result.message)) {
                        MyToast.show(result.message);
                    }
                }
            }
        }

        @Override
        public void onFailure(BaseBean result) {
            if (result != null && !TextUtils.isEmpty(result.message)) {
                MyToast.show(result.message);
            }
        }
    };

    private void postFavoritesEvent() {
        RxBus.getInstance().post(new FavoritesEvent());
    }

    /**
     * Result of checkFavorite. The object is cast to XhnFavBaseBean, so the service must deliver
     * that type. Only statecode 1 with data.status 1 changes state, and only to on.
     */
    BaseCallbackInterface<BaseBean> loginCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFinish() {
            ;
        }

        @Override
        public void onSuccess(BaseBean object) {
            XhnFavBaseBean result = (XhnFavBaseBean) object;
            if (result != null) {
                if (result.statecode == 1 && result.data.status == 1) {
                    setCollectStatusOn();
                }
            }
        }

        @Override
        public void onFailure(BaseBean result) {
            if (result != null && !TextUtils.isEmpty(result.message)) {
                MyToast.show(result.message);
            }
        }
    };

    /**
     * Callback for the non-sIsXinhunan detail request. onFinish dismisses the progress dialog and
     * logs the timed list-to-content event 100 ms later.
     */
    BaseCallbackInterface<Object> detailCallback = new BaseCallbackInterface<Object>() {
        @Override
        public void onFinish() {
            dismissCustomDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Monitor.getInstance().onTimedEvent("listview_to_contentview");
                }
            }, 100);
        }

        @Override
        public void onSuccess(Object result) {
            newsDetail = (News_detail) result;
            onDetailLoaded(newsDetail);
        }

        // The failure payload is cast to NewsDetailPackage. A 404 shows the empty page and reveals
        // the title bar; any other error falls back to the cached detail for this newsID and asks
        // for the error view only when no cached copy exists.
        @Override
        public void onFailure(Object object) {
            NewsDetailPackage result = (NewsDetailPackage) object;
            if (result.errorID == 404) {
                viewDataBinding.toolbar.titleBar.setVisibility(View.VISIBLE);
                tipsHelper.showEmpty(R.mipmap.tips_news_404);
            } else {
                newsDetail = newsModel.findNewsDetail(newsID);
                if (newsDetail != null && mContext != null) {
                    bindNewsContent();
                }
                tipsHelper.showError(newsDetail == null);
            }
        }
    };

    /**
     * Does nothing without a detail or when comments are closed (isreply 0). A logged-out user is
     * sent to the login route instead of getting the dialog.
     */
    private void showCommentDialog(boolean isEmojiComment) {
        if (newsDetail == null || newsDetail.isreply == 0) {
            return;
        }
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show("您还未登录,请先登录");
            ARouter.getInstance()
                    .build("/user/login")
                    .navigation();
            return;
        }
        CommentDialogV2.Companion.show(mContext, new IEmojiCommentCallback() {
            @Override
            public void onSubmit(@NotNull String commentTxt, @NonNull String commentTxtHtml) {
                showCustomDialog(mContext.getString(cn.com.elrotor.mobile.common.R.string.submit), false);
                // The progress dialog stays up until the request finishes. On statecode 1 the
                // comments reload and pendingCommentRefresh makes the first-page response scroll
                // to them.
                commentModel.addCommentWithGif(newsDetail.ID + "", commentTxt, "0", commentTxtHtml, new BaseCallbackInterface<BaseBean>() {
                    @Override
                    public void onFinish() {
                        dismissCustomDialog();
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.statecode == 1) {
                            viewModel.refresh();
                            pendingCommentRefresh = true;
                        }
                        MyToast.show(baseBean.message);
                    }

                    @Override
                    public void onFailure(BaseBean baseBean) {
                        CommentModel.Companion.handleErrorCode(NewsDetailActivity.this.getBaseContext(), baseBean.errorID);
                        MyToast.show(baseBean.message);
                    }
                });
                Monitor.getInstance().onEvent("news_comment_publish", Monitor.buildParams(new Pair<>("news_id", newsDetail.ID + "")));
            }

            @Override
            public void dismiss() {

            }


        }, isEmojiComment);
        Monitor.getInstance().onEvent("news_detail_comment");
    }

    /**
     * State 1 shows the animated Lottie indicators in both the toolbar and the video overlay; any
     * other value cancels them and restores the static icons.
     */
    private void updateVideoViews(int state) {
        // 1 表示音频正在播放
        if (state == 1) {
            viewDataBinding.toolbar.ivAudio.setVisibility(View.GONE);
            viewDataBinding.toolbar.lottieAudio.setVisibility(View.VISIBLE);
            viewDataBinding.toolbar.lottieAudio.playAnimation();
            viewDataBinding.ivVideoAudio.setVisibility(View.GONE);
            viewDataBinding.lottieVideoAudio.setVisibility(View.VISIBLE);
            viewDataBinding.lottieVideoAudio.playAnimation();
        } else {
            viewDataBinding.toolbar.ivAudio.setVisibility(View.VISIBLE);
            viewDataBinding.toolbar.lottieAudio.cancelAnimation();
            viewDataBinding.toolbar.lottieAudio.setVisibility(View.GONE);
            viewDataBinding.ivVideoAudio.setVisibility(View.VISIBLE);
            viewDataBinding.lottieVideoAudio.cancelAnimation();
            viewDataBinding.lottieVideoAudio.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes when the service already holds this article. Missing title or body text is fetched
     * first, and playAudio runs again once content_text is filled; otherwise it shows a failure
     * toast.
     */
    private void playAudio() {
        if (newsDetail == null)
            return;
        if (audioService != null && audioService.getPlayId().equals(newsID)) {
            audioService.startAudio();
            return;
        }
        if (TextUtils.isEmpty(newsDetail.title) || TextUtils.isEmpty(newsDetail.content_text)) {
            newsModel.getDetailTextData(newsID, new BaseCallbackInterface<DetailTextBeanForXhnRmt>() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(DetailTextBeanForXhnRmt detailTextBeanForXhnRmt) {
                    if (detailTextBeanForXhnRmt.getData() != null && newsDetail != null) {
                        newsDetail.content_text = detailTextBeanForXhnRmt.getData().getContent();
                    }
                    if (newsDetail != null && !TextUtils.isEmpty(newsDetail.content_text)) {
                        playAudio();
                    } else {
                        MyToast.show("语音播报获取失败");
                    }
                }

                @Override
                public void onFailure(DetailTextBeanForXhnRmt detailTextBeanForXhnRmt) {
                    MyToast.show("语音播报获取失败");
                }
            });
            return;
        }
        audioService.startAudio(mContext, new AudioFloatBean(1, newsID, newsDetail.pic, newsDetail.title, newsDetail.content_text));
    }

    /**
     * Animates the container between videoHeight and R.dimen.video_height and flips
     * videoCollapsed. startDebounce blocks another toggle for 500 ms.
     */
    private void toggleVideoHeight() {
        if (!canToggleVideo) {
            return;
        }
        if (videoCollapsed) {
            videoCollapsed = false;
            ViewVisibleGoneAnimation.createDropAnim(viewDataBinding.videoContainer, mContext.getResources().getDimensionPixelOffset(R.dimen.video_height), videoHeight).start();
        } else {
            videoCollapsed = true;
            ViewVisibleGoneAnimation.createDropAnim(viewDataBinding.videoContainer, videoHeight, mContext.getResources().getDimensionPixelOffset(R.dimen.video_height)).start();
        }
        startDebounce();
    }

    /**
     * 订阅此事件
     */
    @Subscribe
    public void onAudioClose(AudioCloseEvent event) {

        // 0 selects the not-playing icons.
        updateVideoViews(0);
    }

    /**
     * After a login, checks the favorite state again so the share popup shows the user's own
     * state.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        if (event.isLogin && newsDetail != null) {
            newsService.checkFavorite(newsID, newsDetail.Url, newsDetail.title, loginCallback);
        }
    }

    /**
     * 收到发布事件
     */
    @Subscribe
    public void onPublish(PublishEvent event) {
        if (event.isSuccess()) {
            viewModel.refresh();
            pendingCommentRefresh = true;
        }
    }

    /**
     * Video articles use a dark top area, so they request non-light status bar icons.
     */
    @Override
    public boolean isLightStatusBar() {
        if (isVideoNews) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 收到生成海报广播
     */
    @Subscribe
    public void onSharePoster(SharePosterEvent sharePosterEvent) {
        if (sharePosterEvent != null && !isStopped) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                MyToast.show("生成海报请先退出全屏");
            } else {
                showCustomDialog(R.string.please_wait);
                Observable.create(emitter -> buildLongPic(emitter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view -> buildPosterAndShare((View) view), throwable -> {
                            MyToast.show("海报生产失败");
                            dismissCustomDialog();
                        });
            }
        }
    }

    /**
     * 收到修改字体广播
     */
    @Subscribe
    public void onWordSizeChanged(WordSizeEvent wordSizeEvent) {
        if (wordSizeEvent != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Emits one view and never completes; the subscriber uses only that single emission.
     */
    private void buildLongPic(ObservableEmitter emitter) throws Exception {
        emitter.onNext(LongPicUtil.createLongPicView(this));
    }

    /**
     * The cover image is loaded as a bitmap, and the poster text and URL QR code are filled in
     * before sharing. The progress dialog is dismissed as soon as the load starts, not when the
     * bitmap arrives.
     */
    private void buildPosterAndShare(View posterView) throws Exception {
        if (posterView == null) {
            MyToast.show("海报生产失败");
        } else {
            Glide.with(mContext).asBitmap().load(newsDetail.pic).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ((TextView) posterView.findViewById(R.id.tv_title)).setText(newsDetail.title);
                    ((TextView) posterView.findViewById(R.id.tv_type)).setText(newsDetail.ClassCn);
                    ((TextView) posterView.findViewById(R.id.tv_time)).setText(DateUtil.formatDate(newsDetail.PublishTime, "yyyy-MM-dd HH:mm"));

                    ((TextView) posterView.findViewById(R.id.tv_qrcode)).setText("分享自@" + BaseApplication
                            .INSTANCE.getResources().getString(R.string.application_name) + "客户端");
                    ((ImageView) posterView.findViewById(R.id.im_qrcode)).setImageBitmap(Tools.createQRCode(newsDetail.Url));

                    CustomSharePic.sharePic(NewsDetailActivity.this, posterView, resource, newsDetail.Url, newsTitle);
                }
            });
        }
        dismissCustomDialog();
    }

    /**
     * 工具栏
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onAudioClick(View audioClick) {
        playAudio();
    }

    /**
     * A like already recorded for this newsID is ignored. When likes are allowed the count is
     * raised at once, before the server answers; for example zan 5 shows 6. likeCallback only
     * reports failures and does not roll the count back.
     */
    private void onLikeClick(View view) {
        if (SharedPreferencesTools.isNewsZan(newsID)) {
            //已经赞过不执行点赞逻辑
            return;
        }
        //不允许赞时不执行点赞逻辑
        if (newsDetail.issupport == 1) {
            viewDataBinding.bottomBar.ivLike.setEnabled(false);
            newsModel.praiseNews(newsDetail.ID + "", likeCallback);
            ++newsDetail.zan; //UI更新
            updateLikeState(true);
            Monitor.getInstance().onEvent("news_detail_like", Monitor.buildParams(new Pair<>("news_id", newsID)));
        }
    }

    private void onCommentClick(View view) {
        showCommentDialog(false);
    }

    private void onEmojiCommentClick(View view) {
        showCommentDialog(true);
    }

    /**
     * When anything follows the header, including the no-comment placeholder, the list scrolls to
     * the first comment; otherwise the comment dialog opens.
     */
    private void onCommentsJumpClick(View view) {
        if (adapter.items.size() > headerItemCount) {
            scrollToComments(headerItemCount);
        } else {
            showCommentDialog(false);
        }
    }

    private void onScrollTopClick(View view) {
        scrollToComments(0);
    }

    private void onShareIconClick(View view) {
        shareNews();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Hides the video: collapses the container, shows the toolbar title bar and the show-video
     * button, and pauses playback. startDebounce blocks height toggles during the animation.
     */
    private void onVideoPlayClick(View view) {
        startDebounce();

        viewDataBinding.videoContainer.setTag(Boolean.TRUE);
        ViewVisibleGoneAnimation.gone(viewDataBinding.videoContainer);
        viewDataBinding.toolbar.btnShowVideo.setVisibility(View.VISIBLE);

        ViewVisibleGoneAnimation.visible(viewDataBinding.toolbar.titleBar, getResources()
                .getDimensionPixelSize(R.dimen.action_bar_height));
        VideoPlayer.getInstance().pause();
    }

    private void onPosterShareClick(View view) {
        shareNews();
    }

    private void onAudioIconClick(View view) {
        playAudio();
    }

    /**
     * Restores the video: a portrait video that was not collapsed gets its tall height, anything
     * else gets R.dimen.video_height. The audio service is paused only if resuming actually
     * started playback.
     */
    private void onVideoCloseClick(View v) {
        startDebounce();

        if (isPortraitVideo && !videoCollapsed) {
            ViewVisibleGoneAnimation.visible(viewDataBinding.videoContainer, videoHeight);
        } else {
            ViewVisibleGoneAnimation.visible(viewDataBinding.videoContainer, getResources().getDimensionPixelSize(R.dimen.video_height));
        }
        VideoPlayer.getInstance().resume();
        if (VideoPlayer.getInstance().isPlaying()) {
            audioService.pause();
        }
        viewDataBinding.toolbar.btnShowVideo.setVisibility(View.GONE);
        ViewVisibleGoneAnimation.gone(viewDataBinding.toolbar.titleBar);
    }

    /**
     * 0 means not yet measured; the media-strip scroll logic stays inactive until bindNewsInfo's
     * layout listener sets it.
     */
    private int xinHunanHaoHeight = 0;

    /**
     * Moves from DEFAULT to DATA_RETURNED in onDetailLoaded and to POINTS_SUBMITTED when the read
     * timer fires.
     */
    private ReadStatus readStatus = ReadStatus.DEFAULT;

    /**
     * 计时10秒后提交阅读积分，页面暂停时取消计时
     */
    private void reportReadPoints() {
        // The stored key is the mobile number joined to newsID, so each logged-in user earns
        // reading points once per article on this device.
        String cellphone = SharedPreferencesTools.getUserInfo("mobile");
        Log.i("point_read", "3、takeActionForPoints:" + cellphone);
        // Any failed gate returns without a timer: points disabled, rule "2" missing, detail not
        // yet returned or already submitted, not logged in, or already awarded.
        if (!AppInfoManager.INSTANCE.isPointsEnabled()) {
            return;
        }
        if (!AppPointsInfo.getInstance().hasRule("2")) {
            return;
        }
        if (readStatus != ReadStatus.DATA_RETURNED) {
            return;
        }
        if (!SharedPreferencesTools.isLogin()) {
            return;
        }
        if (SharedPreferencesTools.getCommonDataBoolean(cellphone + newsID, false)) {
            return;
        }
        Log.i("point_read", "4、takeActionForPoints:" + cellphone);
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
        // bindUntilEvent(ON_PAUSE) cancels the 10-second timer when the screen pauses. onResume
        // calls this method again, so the count restarts from zero after each return.
        Single.timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Long aLong) {
                        Log.i("point_read", "5、takeActionForPoints:" + cellphone + newsID + ":submitted.");
                        // Leaving DATA_RETURNED keeps later onResume calls from starting another
                        // timer in this activity.
                        readStatus = ReadStatus.POINTS_SUBMITTED;

                        SharedPreferencesTools.setCommonDataBoolean(cellphone + newsID, true);
                        PointsApiUtil.requestPoints("2");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.i("point_read", "6、takeActionForPoints:" + throwable.getCause() + ":" + throwable.getMessage());

                    }
                });
    }

    /**
     * 控制评论入口在顶部或悬浮层之间的切换。
     */
    private void updateCommentToggle() {
        if (((LinearLayoutManager) viewDataBinding.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() >= headerItemCount
                && adapter.items.size() > headerItemCount) {
            if (viewDataBinding.bottomBar.commentSwitcher.getDisplayedChild() != 1) {
                viewDataBinding.bottomBar.commentSwitcher.setDisplayedChild(1);
            }
        } else {
            if (viewDataBinding.bottomBar.commentSwitcher.getDisplayedChild() != 0) {
                viewDataBinding.bottomBar.commentSwitcher.setDisplayedChild(0);
            }
        }
    }

    private void syncAudioState() {
        if (audioService != null && audioService.getPlayId().equals(newsID)) {
            audioService.getPlayState().getValue().intValue();
        }
    }

    /**
     * Guard for the share popup's favorite tap, which can come before the detail has loaded.
     */
    private void collectNews() {
        if (newsDetail != null) {
            toggleCollect();
        } else {
            MyToast.show("无内容收藏");
        }
    }

    /**
     * Requires a non-null newsDetail. It rebuilds the whole list in a fixed order (info, web body,
     * share row, optional banner, editor picks, related news) and then re-adds the current comment
     * items after the new headerItemCount.
     */
    private void rebuildListItems() {
        /**
         * 重新刷新 NewsDetailInfoViewModel
         */
        adapter.items.clear();
        NewsDetailInfoViewModel infoViewModel = new NewsDetailInfoViewModel(newsDetail);
        adapter.items.add(infoViewModel);
        // Binds the toolbar media strip from the same info model placed at index 0, which the
        // layout listener measures.
        bindNewsInfo(infoViewModel);
        adapter.items.add(new NewsDetailWebViewModel(newsDetail));
        adapter.items.add(new NewsDetailShareViewModel(newsDetail.title,
                newsDetail.share_desc, newsDetail.share_img, newsDetail.Url));
        BannerViewModel bannerAd = newsModel.parseBannerAds(newsDetail.adimg);
        if (bannerAd != null) {
            adapter.items.add(bannerAd);
        }
        if (BaseApplication.sIsXinhunan == true) {
            if (newsDetail != null && !TextUtils.isEmpty(newsDetail.pushlist)) {
                // In sIsXinhunan mode the push list is a JSON string parsed with Moshi and turned
                // into an editor module flagged isXhnRmt; a parse result without data adds
                // nothing.
                XhnRmtNewsListBean xhnRmtNewsListBean = MoshiUtils.INSTANCE.fromJsonType(newsDetail.pushlist, XhnRmtNewsListBean.class);
                if (xhnRmtNewsListBean != null && xhnRmtNewsListBean.getData() != null && xhnRmtNewsListBean.getData() != null) {
                    EditorViewModel editorViewModel = XhnRmtNewsModuleListConverterUtil.INSTANCE.createEditorModel(xhnRmtNewsListBean.getData().getList());
                    if (editorViewModel != null) {
                        editorViewModel.isXhnRmt = true;
                        adapter.items.add(editorViewModel);
                    }
                }
            }
        } else {
            EditorViewModel hotNews = newsModel.getPushList(newsDetail.pushlist);
            if (hotNews != null) {
                adapter.items.add(hotNews);
            }
        }
        //相关新闻
        List<? extends BaseViewModel> relateItems;
        if (BaseApplication.sIsXinhunan == true) {
            relateItems = NewsDetailModelForXhnRmt.Companion.parseRelatedNews(newsDetail.related);
        } else {
            relateItems = newsModel.getRelatedNews(newsDetail.related);
        }

        // The "相关新闻" label is added only when related items exist, so an empty list adds no
        // header.
        if (null != relateItems && !relateItems.isEmpty()) {
            adapter.items.add(new TitleLabelViewModel("相关新闻", true));
            adapter.items.addAll(relateItems);
        }
        /**
         * 记录头部内容个数，评论内容只能加载这些内容之后。
         */
        headerItemCount = adapter.items.size();
        /**
         * 评论关闭时，移除评论提示信息。
         */
        if (newsDetail.isreply != 1 && commentItems.size() == 1 && commentItems.get(0) instanceof NoCommentViewModel) {
            commentItems.clear();
        }
        adapter.items.addAll(commentItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the first element of the list is used; an empty or null list leaves the screen as it is
     * apart from dismissing the progress dialog.
     */
    @Override
    public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> viewModel, List<News_detail> data, PagingResult... paging) {
        if (data != null && data.size() > 0) {
            newsDetail = data.get(0);
            onDetailLoaded(newsDetail);
        }
        dismissCustomDialog();
    }

    // 更新*收藏*的状态
    private void updateStoreStatus() {
        if (!BaseApplication.sIsXinhunan) {
            newsDetail.isStore = ShoucangUtil.isFavorited(this, String.valueOf(newsDetail.ID), classId, String.valueOf(specialTopicId), "");
            if (newsDetail.isStore == 1) {
                setCollectStatusOn();
            } else {
                setCollectStatusOff();
            }
        }
    }

    @Override
    public MutableLiveData<Boolean> getShoucangStatusLiveData() {
        return collectStatus;
    }

    @Override
    public void onShoucangClick() {
        collectNews();
    }

    /**
     * 点赞回调
     */
    BaseCallbackInterface likeCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onSuccess(BaseBean object) {
        }

        @Override
        public void onFailure(BaseBean result) {
            if (result != null && !TextUtils.isEmpty(result.message)) {
                MyToast.show(result.message);
            }
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }
    };

    /**
     * 详情数据返回处理
     */

    private void onDetailLoaded(News_detail news_detail) {
        if (news_detail == null || mContext == null) {
            tipsHelper.showError(news_detail == null);
            return;
        }
        bindNewsContent();
        readStatus = ReadStatus.DATA_RETURNED;
        Log.i("point_read", "1、data_returned:" + newsID);
        reportReadPoints();

        tipsHelper.hideLoading();
    }

    /**
     * 视频处理
     */
    private void prepareVideo() {
        if (isVideoNews && newsDetail != null) {
            VideoPackage vp = VideoPackage.parser(newsDetail.video);
            // The probe reads the remote file, so it runs off the main thread.
            Schedulers.io().scheduleDirect(() -> probeVideoOrientation(vp));
            new Handler().postDelayed(() -> bindVideo(vp), 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK; for request 1001 the detail is reloaded behind a wait
        // dialog.
        if (requestCode == 1001 && resultCode == -1) {
            showCustomDialog(R.string.please_wait);
            loadDetail();
        }

        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to UMShareAPI so share flows started here can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When exitFullScreen returns true it has used the back press, so the activity stays open.
        if (!VideoPlayer.getInstance().exitFullScreen()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen is kept on in landscape and the flag is cleared on return to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The loading tip appears only when nothing is shown yet, so a retry or reload keeps existing
     * content visible. sIsXinhunan results arrive through onLoadFinish or onLoadFail, others
     * through detailCallback.
     */
    private void loadDetail() {
        if (newsDetail == null) {
            tipsHelper.showLoading(true);
        }
        if (BaseApplication.sIsXinhunan) {
            xhnRmtModel.refresh();
        } else {
            newsModel.getDetailData(newsID, classId, String.valueOf(specialTopicId), 0, detailCallback, fromSource);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissCustomDialog();
        adapter.onDestroy();
        newsModel.destroy();
        // Audio playback is stopped on destroy only on big screens.
        if (Tools.isBigScreen() && audioService != null) {
            audioService.stop();
        }
        /**
         * 取消订阅
         */
        unBindRxBus();
        // Cleared after unsubscribing, so later null checks skip any audio calls that still
        // arrive.
        audioService = null;
        VideoPlayer.getInstance().release();
    }

    /**
     * Failure path for xhnRmtModel, matching detailCallback.onFailure: a 404 shows the empty page,
     * other errors fall back to the cached detail.
     */
    @Override
    public void onLoadFail(MvvmBaseModel viewModel, BaseBean result, PagingResult... paging) {
        dismissCustomDialog();
        if (result != null && result.errorID == 404) {
            viewDataBinding.toolbar.titleBar.setVisibility(View.VISIBLE);
            tipsHelper.showEmpty(R.mipmap.tips_news_404);
        } else {
            newsDetail = newsModel.findNewsDetail(newsID);
            if (newsDetail != null && mContext != null) {
                bindNewsContent();
            }
            tipsHelper.showError(newsDetail == null);
        }
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> list, boolean isFirstPage) {

        if (viewModel.viewStatusLiveData.getValue() == ViewStatus.EMPTY) {
            //do nothing
        } else if (viewModel.viewStatusLiveData.getValue() == ViewStatus.NO_MORE_DATA) {
            //do nothing
        } else {
            //do nothing
        }
        // Only the first page is handled here; this method adds no comment items for later pages.
        if (isFirstPage) {
            commentItems.clear();
            commentItems.addAll(list);
            /**
             * 评论为空时，显示提示信息。
             */
            if (commentItems.size() == 0 && (newsDetail == null || newsDetail.isreply == 1)) {
                /**
                 * 当评论被关闭时，不显示提示信息。
                 */
                commentItems.add(new NoCommentViewModel(view -> onNoCommentClick(view)));
            }
            // Until the header exists, comments wait in commentItems and rebuildListItems appends
            // them. Otherwise everything after the header is removed one item at a time at index
            // headerItemCount; for example size 10 with header 7 means three removals.
            if (adapter.items.size() > 0) {
                if (adapter.items.size() > headerItemCount) {
                    for (int i = adapter.items.size() - headerItemCount; i > 0; i--) {
                        adapter.items.remove(headerItemCount);
                    }
                }
                adapter.items.addAll(commentItems);
                adapter.notifyDataSetChanged();
                if (pendingCommentRefresh) {
                    pendingCommentRefresh = false;
                    scrollToComments(headerItemCount);
                }
            }
        }
    }

    /**
     * Pausing the player and adapter items here pairs with onResume; the read-points timer is
     * cancelled separately by its ON_PAUSE binding.
     */
    @Override
    @TargetApi(11)
    public void onPause() {
        super.onPause();

        adapter.onPause();
        VideoPlayer.getInstance().pause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    @TargetApi(11)
    public void onResume() {
        // Resuming clears isStopped, binds the video again and retries the read-points timer,
        // which ON_PAUSE may have cancelled.
        super.onResume();
        isStopped = false;
        prepareVideo();
        adapter.onResume();

        Map eventMap = new HashMap();
        if (!TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(newsID)) {
            eventMap.put("news_title", newsTitle);
            eventMap.put("news_id", newsID);
        }
        Log.i("point_read", "2、onResume:" + newsID);
        reportReadPoints();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public CommentListViewModel createViewModel() {
        // The newsID extra becomes the view model's default arguments under "id", with "what" set
        // to 0. The "0-" + id key gives each article its own instance in this activity's store.
        String id = this.getIntent().getStringExtra("newsID");
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("what", 0);
        return new ViewModelProvider(getViewModelStore(), new SavedStateViewModelFactory(BaseApplication.INSTANCE, this, bundle)).get("0-" + id, CommentListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public View getImmersedTopView() {
        return viewDataBinding.topLayout;
    }

    /**
     * Video articles get a black view of status-bar height inserted at the top of topLayout; each
     * call that returns true inserts another one.
     */
    @Override
    public boolean needStatusBar() {
        if (isVideoNews) {
            View view = new View(this);
            view.setBackgroundColor(getResources().getColor(R.color.black));
            viewDataBinding.topLayout.addView(view, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.getStatusBarHeight(this)));
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(11)
    private void init() {
        layoutManager = new HomeOffsetLinearLayoutManager(this);
        viewDataBinding.recyclerView.setLayoutManager(layoutManager);
        viewDataBinding.recyclerView.setAdapter(adapter);
        // View type 1 gets a recycle pool of size 0, so its views are not kept for reuse.
        viewDataBinding.recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Each scroll event with the last item visible asks for the next comment page.
                if (lastVisibleItemPosition == itemCount - 1) {
                    viewModel.loadNextPage();
                }
                // For portrait video, scrolling down more than 10 px collapses the container. A
                // smaller movement with item 0 completely visible expands it again.
                if (isVideoNews && isPortraitVideo) {
                    //视频处理
                    if (dy > 10 && !videoCollapsed) {
                        toggleVideoHeight();
                    } else if (dy < 10 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && videoCollapsed) {
                        toggleVideoHeight();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });

        viewDataBinding.toolbar.btnBack.setOnClickListener(View -> onBackClick(View));

        viewDataBinding.toolbar.btnAudio.setOnClickListener(View -> onAudioClick(View));
        viewDataBinding.toolbar.btnShare.setOnClickListener(View -> onShareIconClick(View));

        viewDataBinding.btnVideoBack.setOnClickListener(View -> onCloseClick(View));
        viewDataBinding.btnVideoHide.setOnClickListener(View -> onVideoPlayClick(View));
        viewDataBinding.btnVideoShare.setOnClickListener(View -> onPosterShareClick(View));
        viewDataBinding.btnVideoAudio.setVisibility(BaseApplication.sIsXinhunan ? View.VISIBLE : View.GONE);
        viewDataBinding.btnVideoAudio.setOnClickListener(View -> onAudioIconClick(View));
        viewDataBinding.toolbar.btnShowVideo.setOnClickListener(View -> onVideoCloseClick(View));

        //默认关闭
        viewDataBinding.toolbar.btnAudio.setVisibility(View.GONE);
        viewDataBinding.toolbar.btnShare.setVisibility(View.GONE);

        viewDataBinding.bottomBar.layoutComment.setVisibility(View.GONE);

        // The retry action in the error tip reloads both the detail and the comments.
        tipsHelper = new DefaultTipsHelper(this, viewDataBinding.tipsContainer, () -> refreshAll());

        viewDataBinding.bottomBar.btnShare.setOnClickListener(View -> onShareButtonClick(View));
        viewDataBinding.bottomBar.ivLike.setOnClickListener(View -> onLikeClick(View));
        viewDataBinding.bottomBar.tvCommentInput.setOnClickListener(View -> onCommentClick(View));
        viewDataBinding.bottomBar.btnEmoji.setVisibility(BaseApplication.sIsXinhunan ? View.VISIBLE : View.GONE);
        viewDataBinding.bottomBar.btnEmoji.setOnClickListener(View -> onEmojiCommentClick(View));
        viewDataBinding.bottomBar.layoutCommentJump.setOnClickListener(View -> onCommentsJumpClick(View));
        viewDataBinding.bottomBar.btnBackTop.setOnClickListener(View -> onScrollTopClick(View));

        viewDataBinding.bottomBar.commentSwitcher.setInAnimation(this, R.anim.grow_from_middle);
        viewDataBinding.bottomBar.commentSwitcher.setOutAnimation(this, R.anim.shrink_to_middle);

        viewDataBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The comment switcher is updated only when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCommentToggle();
                }
            }
        });

        // Video articles hide the title bar and show the video container; other articles hide the
        // container.
        if (isVideoNews) {
            viewDataBinding.toolbar.titleBar.setVisibility(View.GONE);
            viewDataBinding.videoContainer.setVisibility(View.VISIBLE);
        } else {
            viewDataBinding.videoContainer.setVisibility(View.GONE);
        }

        loadDetail();
    }

    @Override
    protected void onViewCreated() {

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // Every extra is read before the model, video flag and init are set up, because those
        // depend on newsID, classId and atlasFlag.
        newsID = this.getIntent().getStringExtra("newsID");
        classId = this.getIntent().getStringExtra("classid");
        channelId = this.getIntent().getStringExtra("channleId");

        newsTitle = this.getIntent().getStringExtra("title");
        specialTopicId = this.getIntent().getIntExtra("zt", 0);
        atlasFlag = this.getIntent().getIntExtra("isAtlas", 0);
        if (getIntent().hasExtra("newsType")) {
            newsType = (NewsType) getIntent().getSerializableExtra("newsType");
        }

        bigPicFlag = this.getIntent().getIntExtra("IsBigPic", 0);
        bigPicUrl = getIntent().getStringExtra("BigPic");

        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("from")) {
                fromSource = getIntent().getStringExtra("from");
            }
        }
        // A missing "channleId" extra is stored as an empty string.
        if (channelId == null) {
            channelId = "";
        }
        // xhnRmtModel must exist before init, because init calls loadDetail and that calls
        // xhnRmtModel.refresh in this mode.
        if (BaseApplication.sIsXinhunan) {
            xhnRmtModel = new NewsDetailModelForXhnRmt(this, newsID, classId);
        }
        // Either the DETAIL_VIDEO type or atlasFlag 14 marks a video article; for example an
        // intent with "isAtlas" 14 and no "newsType" still plays as video.
        if ((newsType != null && newsType == NewsType.DETAIL_VIDEO) || atlasFlag == 14) {
            isVideoNews = true;
        }
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tied to this activity's lifecycle, so play-state updates stop when it is destroyed.
        if (audioService != null) {
            audioService.getPlayState().observe(this, playStateObserver);
        }
        // Starts as not-favorited until updateStoreStatus or loginCallback sets the real state.
        setCollectStatusOff();
        init();
        bindRxBus();
    }

    /**
     * Skipped while collapsed, so a resume does not reset the container height. The retriever
     * reads the remote URL with empty headers, and is released when done. Any failure, including
     * missing metadata reaching parseInt, is swallowed, and the container keeps its default
     * height. A portrait video's height is set on the main thread.
     */
    private void probeVideoOrientation(VideoPackage videoPackage) {
        try {
            if (!videoCollapsed) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    Map<String, String> headers = new HashMap<>();
                    mmr.setDataSource(videoPackage.video.url, headers);
                    int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // Portrait when width is less than height. For example on a 1080 px wide
                    // screen the container becomes 1296 px tall.
                    if (width < height) {
                        runOnUiThread(() -> {
                            isPortraitVideo = true;
                            videoHeight = (int) (ScreenUtils.getScreenWidth(mContext) * 1.2);
                            ViewGroup.LayoutParams videoParams = viewDataBinding.videoContainer.getLayoutParams();
                            videoParams.height = videoHeight;
                            viewDataBinding.videoContainer.setLayoutParams(videoParams);
                        });
                    }
                } finally {
                    mmr.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
