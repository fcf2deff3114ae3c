/*
 * Binds one video or live entry of the news list into its item layout and routes its clicks.
 * setDataToView fills the binding from the VideoViewModel, taking either a live branch or a
 * normal-video branch, and creates the favorite-status LiveData that toggleFavorite reads.
 * Favorite requests go through ShoucangUtil with a Messenger whose ShoucangHandler writes the
 * confirmed status back into that LiveData and broadcasts a FavoritesEvent. Clicks on the cover,
 * prepare view or title end in openVideo, which serializes the model into BenVideoDetailParams and
 * then picks a service call or an ARouter route. A playback stop is requested over RxBus, and only
 * once a recycler position has been set.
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

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.widget.GlideBlurTransformation;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.router.benshipin.BenShiPinService;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ListItemVideoBenBinding;
import com.evnedor.wxhn.newslist.home.utils.NotInterestUtil;
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil;
import com.elrotor.xhn.social_sdk_library.CustomShare;
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class VideoViewBen extends BaseNewsListItemView<ListItemVideoBenBinding, VideoViewModel> implements View.OnClickListener, SharePopupViewInterface {
    /**
     * Copy of the item parsed from viewModel.newsListString on each bind.
     */
    private News_list newsItem;
    /**
     * Stays -1 until setPositionInRecyclerView is called, and stopPlayback posts nothing while it
     * is negative.
     */
    private int recyclerPosition = -1;
    /**
     * Favorite status of the bound item; each bind replaces it with a new instance, so observers
     * of the previous instance get no further updates.
     */
    private MutableLiveData<Boolean> shoucangStatusLiveData;

    public VideoViewBen(Context context, boolean isHorizontalView) {
        super(context, isHorizontalView);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.list_item_video_ben;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setDataToView(final VideoViewModel model) {
        // A new MutableLiveData starts with no value, and toggleFavorite unboxes its Boolean, so
        // the status must be set before the first favorite toggle.
        shoucangStatusLiveData = new MutableLiveData<>();
        dataBinding.setViewModel(model);
        newsItem = GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class);
        dataBinding.videoTitle.setOnClickListener(this);
        dataBinding.zanLl.setOnClickListener(this);
        dataBinding.channelLl.setOnClickListener(this);
        dataBinding.imPrepare.setOnClickListener(this);
        dataBinding.prepareView.setOnClickListener(this);
        // The channel link is red and clickable only when the host Activity's class name contains
        // "MainActivity"; otherwise it is grey and disabled. The cast requires the context to be
        // an Activity.
        if (null != getContext() && ((Activity) getContext()).getClass().getName().contains("MainActivity")) {
            dataBinding.channelName.setTextColor(Color.parseColor("#E11513"));
            dataBinding.channelLl.setEnabled(true);
        } else {
            dataBinding.channelName.setTextColor(Color.parseColor("#9EA4A9"));
            dataBinding.channelLl.setEnabled(false);
        }
        dataBinding.channelName.setText(viewModel.channel_name);
        // Live entries show the second ViewSwitcher child with the live player and hide the like
        // button, topic count and duration.
        if (viewModel.isLiveVideo()) {
            dataBinding.zanLl.setVisibility(GONE);
            dataBinding.viewSwitcher.setDisplayedChild(1);
            dataBinding.prepareView.setLiveUrl(viewModel.url, viewModel.liveStatus);
            dataBinding.prepareView.setLivePackage(viewModel.livePackage, viewModel.pic);
            dataBinding.videoTitle.setText(viewModel.title);
            dataBinding.topicCount.setVisibility(GONE);
            dataBinding.videoDuration.setVisibility(GONE);
        } else {
            // A like already stored locally for this news_id shows the filled icon and disables
            // the button, so this view cannot send a second like for the item.
            if (SharedPreferencesTools.isNewsZan(viewModel.news_id)) {
                dataBinding.zanIcon.setImageResource(R.mipmap.ic_xs_zan_on_ben);
                dataBinding.zanLl.setEnabled(false);
            } else {
                dataBinding.zanLl.setEnabled(true);
                dataBinding.zanIcon.setImageResource(R.mipmap.ic_xs_zan_off_ben);
            }
            dataBinding.zanLl.setVisibility(VISIBLE);
            dataBinding.viewSwitcher.setDisplayedChild(0);
            // Clears any live URL set by an earlier bind of this view.
            dataBinding.prepareView.setLiveUrl(null, -1);
            // Topic entries show the video count, the topic title, the topic picture as the cover,
            // and a blurred copy of that picture as the background.
            if (viewModel.is_video_topic == 1) {
                dataBinding.topicCount.setText(viewModel.topic_num + "个视频");
                dataBinding.topicCount.setVisibility(VISIBLE);
                dataBinding.videoTitle.setText(viewModel.topic_title);
                CommonTools.loadImage(getContext(), viewModel.topic_pic, dataBinding.imPrepare, R.drawable.default_pic, R.drawable.default_pic, false, false, 0);
                Glide.with(getContext()).load(viewModel.topic_pic)
                        .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(getContext())))
                        .into(dataBinding.blurBackground);
            } else {
                CommonTools.loadImage(getContext(), viewModel.pic, dataBinding.imPrepare, R.drawable.default_pic, R.drawable.default_pic, false, false, 0);
                dataBinding.videoTitle.setText(viewModel.title);
                dataBinding.topicCount.setVisibility(GONE);
            }
            // This runs for every non-live item, so videoPackage.video must be non-null here.
            dataBinding.videoDuration.setText(CommonTools.formatDuration(viewModel.videoPackage.video.duration));
            dataBinding.videoDuration.setVisibility(VISIBLE);
            // The media account's avatar and name replace the channel name. The topic-media check
            // below runs afterwards and wins when both apply.
            if (viewModel.is_media == 1 && null != viewModel.media) {
                CommonTools.loadImage(getContext(), viewModel.media.avatar, dataBinding.avatar, R.drawable.wxhn_logo, R.drawable.wxhn_logo, false, false, 0);
                dataBinding.channelName.setText(viewModel.media.account_name);
            }
            if (viewModel.topicid_is_media == 1 && null != viewModel.topicid_media) {
                CommonTools.loadImage(getContext(), viewModel.topicid_media.avatar, dataBinding.avatar, R.drawable.wxhn_logo, R.drawable.wxhn_logo, false, false, 0);
                dataBinding.channelName.setText(viewModel.topicid_media.account_name);
            }
        }
    }

    @Override
    public void onShoucangClick() {
        toggleFavorite();
    }

    @Override
    public void onResume() {

    }

    /**
     * Parses the item again from viewModel.newsListString, which openVideo can rewrite, rather
     * than using newsItem.
     */
    private void toggleFavorite() {
        News_list news_list = GsonUtils.fromLocalJson(viewModel.newsListString, News_list.class);
        if (news_list != null) {
            // True means the item is already a favorite, so the click cancels it. The LiveData
            // changes only when the handler gets a success reply.
            if (shoucangStatusLiveData.getValue()) {
                ShoucangUtil.cancelShoucang(getContext(),
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        news_list.newsID,
                        news_list.ClassID,
                        String.valueOf(news_list.zt),
                        new Messenger(new ShoucangHandler(this, false)));
            } else {
                // Builds the favorite record by copying the list fields. The video field is copied
                // only when it is non-empty and otherwise keeps the Shoucang default.
                Shoucang shoucang = new Shoucang();
                shoucang.newsID = news_list.newsID;
                shoucang.ClassID = news_list.ClassID;
                shoucang.zt = news_list.zt;
                shoucang.ClassCn = news_list.ClassCn;
                shoucang.flag = news_list.flag;
                shoucang.IsAtlas = news_list.IsAtlas;
                shoucang.IsPic = news_list.IsPic;
                shoucang.pic = news_list.pic;
                shoucang.PublishTime = news_list.PublishTime;
                shoucang.title = news_list.title;
                shoucang.Url = news_list.Url;
                shoucang.IsBigPic = news_list.IsBigPic;
                shoucang.BigPic = news_list.BigPic;
                shoucang.from = news_list.from;
                shoucang.itemType = News_list.getFavItemType(news_list.IsAtlas, news_list.IsBigPic, news_list.IsPic);
                if (!TextUtils.isEmpty(news_list.video)) {
                    shoucang.video = news_list.video;
                }
                ShoucangUtil.addShoucang(getContext(),
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        shoucang,
                        new Messenger(new ShoucangHandler(this, true)));
            }
            // The analytics event is sent when the request is issued, before its result is known,
            // and only for items with a non-empty news ID.
            if (!TextUtils.isEmpty(news_list.newsID)) {
                Monitor.getInstance().onEvent("video_list_fav", Monitor.buildParams(new Pair<>("class_id", news_list.ClassID),
                        new Pair<>("news_id", news_list.newsID)));
            }
        } else {
            // Reached when the stored JSON yields no item.
            MyToast.show(getContext(), "无内容收藏");
        }
    }

    /**
     * Receives the favorite request's reply on the Looper of the thread that created it. The weak
     * reference lets a dropped view be collected, and a reply that arrives after collection is
     * ignored. favorited holds the status to store on success: true after an add, false after a
     * cancel.
     */
    private static class ShoucangHandler extends Handler {

        WeakReference<VideoViewBen> viewRef;
        boolean favorited = false;

        ShoucangHandler(VideoViewBen view, boolean favorited) {
            viewRef = new WeakReference<>(view);
            this.favorited = favorited;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != viewRef.get()) {
                // An arg1 of 1 means success. Both -1 and -99 only show the message text carried
                // in msg.obj, and any other code is ignored.
                switch (msg.arg1) {
                    case -99:
                    case -1: {
                        MyToast.show(viewRef.get().getContext(), (String) msg.obj);
                        break;
                    }
                    case 1: {
                        // The status is written only on success, and the FavoritesEvent that
                        // follows tells RxBus subscribers the favorites changed.
                        viewRef.get().shoucangStatusLiveData.setValue(favorited);
                        MyToast.show(viewRef.get().getContext(), (String) msg.obj);
                        RxBus.getInstance().post(new FavoritesEvent());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public MutableLiveData<Boolean> getShoucangStatusLiveData() {
        return shoucangStatusLiveData;
    }

    @Override
    public void onClick(View v) {
        // setDataToView registers this listener only on the title, like, channel, cover and
        // prepare views. The other branches act only if this listener is also set on those views.
        if (v.getId() == R.id.btn_share) {
            CustomShare.share(getContext(), viewModel.title.toString(), "", viewModel.url, "", this);
        } else if (v.getId() == R.id.not_interest) {
            NotInterestUtil.show(v, viewModel);
        } else if (v.getId() == R.id.channel_ll) {
        } else if (v.getId() == R.id.zan_ll) {
            // The like is sent, and the shown count is raised locally without waiting for a reply.
            // Text that is not a number counts as 0, including the empty string getZanCount
            // returns for an unliked item without a count: "" becomes "1" and "12" becomes "13".
            VideoZanUtil.zan(viewModel.news_id);
            int n;
            try {
                n = Integer.parseInt(dataBinding.zanCount.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                n = 0;
            }
            n++;
            dataBinding.zanCount.setText(n + "");
            dataBinding.zanIcon.setImageResource(R.mipmap.ic_xs_zan_on_ben);
            // Disabling matches the bind-time rule, so the item cannot be liked again from this
            // view.
            dataBinding.zanLl.setEnabled(false);
        } else if (v.getId() == R.id.video_title) {
            // recommended atlas items are not opened from the title
            if (!viewModel.isLiveVideo() && viewModel.isRecommendedVideo && viewModel.router.isAtlas == 4) {
                return;
            }
            openVideo();
        } else if (v.getId() == R.id.comment_ll) {
        } else if (v.getId() == R.id.iv_share) {
            CustomShare.share(getContext(), viewModel.videoPackage.title, "", viewModel.url, "", null);
        } else if (v.getId() == R.id.im_prepare ||
                v.getId() == R.id.player_container ||
                v.getId() == R.id.prepare_view) {
            openVideo();
        } else if (v.getId() == R.id.not_interest) {
            NotInterestUtil.show(v, viewModel);

        }
    }

    /**
     * 打开视屏
     */
    private void openVideo() {
        // Only non-live items with a router open natively. Live items and items without a router
        // open viewModel.url through the web route.
        if (viewModel.router != null && !viewModel.isLiveVideo()) {
            BenVideoDetailParams benVideoDetailParams = new BenVideoDetailParams();
            // The params carry a one-item video list with fixed page 1, index 0, order 0 and rTime
            // 0.
            benVideoDetailParams.setPage("1");
            benVideoDetailParams.setIndex("0");
            benVideoDetailParams.setOrder("0");
            benVideoDetailParams.setRTime("0");
            benVideoDetailParams.setClassId(viewModel.ClassID);
            benVideoDetailParams.setVideoId(viewModel.news_id);
            ArrayList list = new ArrayList<>();
            // Overwrites newsListString with the model's own JSON before the model is placed in
            // the list. toggleFavorite later parses this string into a News_list.
            viewModel.newsListString = GsonUtils.toJson(viewModel);
            list.add(viewModel);
            benVideoDetailParams.setVideoList(list);
            benVideoDetailParams.setSingle(false);
            benVideoDetailParams.setFromNewsList(true);
            // benType 3 sets the personal-page flag and benType 4 sets the BenKe-home flag.
            benVideoDetailParams.setFromPersonal(viewModel.benType == 3);
            benVideoDetailParams.setFromeBenKeHome(viewModel.benType == 4);

            final String benVideoParams = GsonUtils.toJson(benVideoDetailParams);
            // Media-account items go through BenShiPinService unless benType is 3. Items with
            // benType 3, or with no media, take one of the ARouter routes below.
            if (null != viewModel.media && viewModel.benType != 3) {//媒体号
                VocServiceLoader.load(BenShiPinService.class).startVideoDetail(getContext(), benVideoParams);
            } else {
                // Only topic items opened with benType 3 use the compilation route; every other
                // case uses the plain detail route.
                if (viewModel.is_video_topic == 1 && viewModel.benType == 3) {
                    //个人合辑页
                    benVideoDetailParams.setTopicId(viewModel.topic_id + "");
                    benVideoDetailParams.setTopicTitle(viewModel.topic_title);
                    // benVideoParams was serialized before the topic fields were set, so the JSON
                    // is rebuilt here to include the topic id and title.
                    String topicVideoParams = GsonUtils.toJson(benVideoDetailParams);
                    ARouter.getInstance().build("/video/ben/compilation").withString("benVideoParams", topicVideoParams)
                            .navigation();//合辑视频
                } else {
                    ARouter.getInstance().build("/video/ben/detail").withString("benVideoParams", benVideoParams)
                            .navigation();//普通视频
                }
            }
        } else {
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", viewModel.url).navigation();
        }
    }

    /**
     * Returns true only when the player container is shown and no part of it is clipped.
     * getLocalVisibleRect gives the visible part in the view's own coordinates. For a 400px
     * container with 50px cut off at the top, the rect has top 50 and height 350, so the result is
     * false.
     */
    public boolean isFullyVisible() {
        if (dataBinding.playerContainer.getVisibility() == View.GONE) {
            return false;
        }
        Rect scrollBounds = new Rect();
        dataBinding.playerContainer.getLocalVisibleRect(scrollBounds);
        return scrollBounds.top == 0 && scrollBounds.height() == dataBinding.playerContainer.getHeight();
    }

    /**
     * Requests a stop by posting VideoViewPlayEvent with -1 on RxBus. It does nothing until a
     * non-negative position has been set.
     */
    public synchronized void stopPlayback() {
        if (recyclerPosition >= 0) {
            RxBus.getInstance().post(new VideoViewPlayEvent(-1));
        }
    }

    public void setPositionInRecyclerView(int position) {
        this.recyclerPosition = position;
    }

    public void release() {

    }

    @Override
    public void onRootClick(View view) {

    }
}
