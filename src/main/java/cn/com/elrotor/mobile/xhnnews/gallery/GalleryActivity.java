/*
 * Shows a news item's picture set as a full-screen swipeable gallery, with a caption, a page
 * counter and like, comment, share, favorite and save-image actions. onCreate reads the intent
 * extras and builds the views, then loadData either asks NewsDetailModel for the detail (handled
 * by detailCallback) or goes straight to refreshView using the intent arrays. refreshView calls
 * initImageData to rebuild the static imageUrls/contentTexts from the loaded picture list,
 * configures the bottom bar and moves the pager to the start page. GalleryAdapter builds each page
 * from those static arrays, so onPause snapshots them and onResume restores them. Favorite state
 * lives in shoucangStatus and comes from either a remote service or a local store, chosen by
 * BaseApplication.sIsXinhunan. A 10-second timer reports a read for points after the data arrives.
 */
package cn.com.elrotor.mobile.xhnnews.gallery;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.HackyViewPager;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.ReadStatus;
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.common.utils.SDFileHelper;
import cn.com.elrotor.mobile.common.views.marqueeview.Utils;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;
import cn.com.elrotor.mobile.xhnnews.detail.bean.Tuji;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.umeng.socialize.UMShareAPI;
import com.elrotor.xhn.social_sdk_library.CustomShare;
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.senab.photoview.PhotoView;

@Route(path = "/xhnnews/gallery")
public class GalleryActivity extends BaseSlideBackActivity implements View.OnClickListener, SharePopupViewInterface {
    private static final int THRESHOLD_150 = 150;
    /**
     * An image whose intrinsic height is at least this many pixels is shown in the
     * SubsamplingScaleImageView instead of the PhotoView (see onResourceReady in GalleryAdapter).
     */
    private static final int MAX_IMAGE_HEIGHT = 4096;
    /**
     * Compared against height / width using integer division, so the ratio rounds down. For
     * example, 1000 x 9000 gives 9, which is above 8 and takes the long-image path, while 1000 x
     * 8999 gives 8 and stays in the PhotoView.
     */
    private static final int MAX_LONG_PIC_RATIO = 8;
    private RelativeLayout contentLayout;
    private ImageView zanImage;
    private ImageView commentIcon;
    private LinearLayout detailLayout;
    /**
     * These are static, so every instance of this activity shares them. onCreate fills them from
     * the intent, and initImageData replaces them with the loaded gallery. The adapter and the
     * page index read them. onPause keeps this instance's values and onResume puts them back.
     */
    public static String[] imageUrls;
    public static String[] contentTexts;
    public static String newsTitle = "";
    /**
     * Per-instance snapshots taken in onPause, so that onResume can put back this screen's arrays
     * and title if another gallery instance replaced the shared statics in the meantime.
     */
    private String[] savedImageUrls;
    private String[] savedContentTexts;
    private String savedNewsTitle;
    /**
     * Set to true by onPause and cleared by initImageData. Data that finishes loading while the
     * screen is paused therefore wins over the older snapshot when onResume runs.
     */
    private boolean sharedStateSaved = false;
    private static final String TAG = "NewsDetail";
    /**
     * Null until detailCallback receives a detail or finds a cached one. Liking, favoriting,
     * commenting and the favorite check all return early or fail without it.
     */
    private News_detail newsDetail;
    private String newsId;
    private String tid;
    private String classId;
    private String shareDesc;
    private String shareUrl;
    private String picUrl;
    private int zt;
    private int hits;
    private SDFileHelper fileHelper;
    private LinearLayout toBackGuide;
    private String currentContent = "";
    private HackyViewPager viewPager;
    /**
     * 0 means fetch the detail from the network and rebuild the arrays from it. Any other value
     * shows the intent's arrays as they are and hides share, the comment bar and captions in
     * refreshView.
     */
    private int fromType;
    private TextView commentSumText;
    private TextView zanSumText;
    private TipsHelper tipsHelper;
    private RequestManager requestManager;
    private GalleryAdapter adapter;
    private TextView indexText;
    private TextView indexAllText;
    private ImageButton backButton;
    private LinearLayout narBar;
    private LinearLayout textLayout;
    private LinearLayout readSumLayout;
    private TextView titleText;
    private TextView contentText;
    private TextView readSumText;
    private int pageCount;
    /**
     * Starts from the "point" extra, is clamped into the page range in refreshView and is updated
     * on every page change. The download action saves imageUrls at this index.
     */
    private int currentIndex;
    private int screenHeight;
    private int screenWidth;

    private List<Tuji> tujiList;
    private LinearLayout detailBottom;
    private ImageButton downloadButton;
    private ImageButton shareButton;
    private TextView commentButton;
    private ImageView emojiView;
    private ImageView shareIconView;
    private RelativeLayout commentLayout, zanLayout;

    /**
     * Copied, together with bigPic, into the local favorite record and into its item type in
     * toggleFavorite.
     */
    int isBigPic = 0;//图集时候的大图模式
    String bigPic = "";

    private boolean guideShown = false;

    private NewsDetailModel model = new NewsDetailModel();
    /**
     * Passed to getDetailData. It keeps "0" unless the intent carries a "serverFrom" key.
     */
    private String serverFrom = "0";
    /**
     * Favorite state, written with postValue by both favorite backends and read synchronously in
     * toggleFavorite to decide between adding and removing.
     */
    private MutableLiveData<Boolean> shoucangStatus = new MutableLiveData<>();
    /**
     * Remote favorite service, used for add, remove and check when sIsXinhunan is set, and by
     * onLoginEvent.
     */
    private INewsService newsService = VocServiceLoader.loadService(INewsService.class);

    /**
     * 设置当前页面索引
     * 包括标题和内容
     *
     * @param index 页面索引
     */
    private void updatePageIndex(int index) {
        // The counter is 1-based: page index 0 shows "1 ", and indexAllText supplies the "/total"
        // part.
        indexText.setText((index + 1) + " ");
        titleText.setText(newsTitle);
        currentIndex = index;
        // Reads the caption at the same index as the image. A null array or a null entry hides the
        // caption view rather than showing empty text.
        if (null != contentTexts) {
            currentContent = contentTexts[index];
            if (currentContent != null) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(currentContent);
            } else {
                contentText.setVisibility(View.GONE);
            }
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    @Override
    public MutableLiveData<Boolean> getShoucangStatusLiveData() {
        return shoucangStatus;
    }

    /**
     * 检查收藏按钮的状态
     */
    private void checkFavoriteStatus() {
        // Runs only after the detail is loaded. With statecode 1, data.status 1 posts TRUE and any
        // other status posts FALSE; any other statecode leaves the value unchanged. A
        // FavoritesEvent follows each accepted answer.
        if (null == newsDetail) return;
        newsService.checkFavorite(newsId, newsDetail.Url, newsDetail.title, new BaseCallbackInterface<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean != null && baseBean.statecode == 1) {
                    // Relies on the service returning an XhnFavBaseBean when statecode is 1.
                    if (((XhnFavBaseBean) baseBean).data.status == 1) {
                        shoucangStatus.postValue(Boolean.TRUE);
                    } else {
                        shoucangStatus.postValue(Boolean.FALSE);
                    }
                    postFavoritesEvent();
                }
            }

            @Override
            public void onFailure(BaseBean baseBean) {

                // Failures show the server message only when it is non-empty; the button state is
                // left as it was.
                if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {
                    MyToast.show(baseBean.message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void loadData() {
        // The loading view is hidden by detailCallback.onFinish on the network path and by
        // refreshView on the other path. tipsHelper's retry listener also re-enters here.
        tipsHelper.showLoading(true);
        if (fromType == 0) {
            // zt goes as a string and the fourth argument is fixed at 0. Results arrive in
            // detailCallback.
            model.getDetailData(newsId, classId, String.valueOf(zt), 0, detailCallback, serverFrom);
        } else {
            refreshView();
        }
    }

    /**
     * 更新收藏按钮状态。
     * 传入当前新闻，如果已收藏，显示已收藏；如果未收藏，显示未收藏。
     */
    private void updateFavoriteStatus() {
        if (null != newsDetail) {
            // The remote path first posts FALSE and then lets checkFavoriteStatus correct it
            // asynchronously. The local path asks ShoucangUtil, treats 1 as favorited and keeps
            // that value in newsDetail.isStore.
            if (BaseApplication.sIsXinhunan) {
                shoucangStatus.postValue(Boolean.FALSE);
                checkFavoriteStatus();
            } else {
                newsDetail.isStore = ShoucangUtil.isFavorited(this, String.valueOf(newsDetail.ID), String.valueOf(newsDetail.ClassID), String.valueOf(zt), "");
                if (newsDetail.isStore == 1) {
                    shoucangStatus.postValue(Boolean.TRUE);
                } else {
                    shoucangStatus.postValue(Boolean.FALSE);
                }
            }
        }
    }

    private void initGuide() {
        toBackGuide = (LinearLayout) findViewById(R.id.to_back_guide);
        // The guide shows on the first visit only: when isShowGuide reports true, cancelGuide is
        // called at once so later launches skip it. A tap on the overlay or the back key hides it.
        guideShown = SharedPreferencesTools.isShowGuide(this, "to_back");
        if (guideShown) {
            //如果需要显示
            toBackGuide.setVisibility(View.VISIBLE);
            //标记已显示过引导页
            SharedPreferencesTools.cancelGuide(this, "to_back");
        } else {
            toBackGuide.setVisibility(View.GONE);
        }
        toBackGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBackGuide.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化图片集合内容
     * <p>
     * 所有的文本内容、路径都在tujiList中
     */
    private void initImageData() {
        List<Tuji> list;
        // Loaded while paused, these are this screen's newest values: onResume keeps them.
        sharedStateSaved = false;
        // Values from the loaded detail replace the title, share URL and share text that onCreate
        // took from the intent.
        if (newsDetail != null) {
            newsTitle = newsDetail.title;
            shareUrl = newsDetail.Url;
            shareDesc = newsDetail.share_desc;
        }
        // Both static arrays are rebuilt with the same length from tujiList. When tujiList is
        // null, the intent's arrays stay in place.
        if (tujiList != null) {
            list = tujiList;
            contentTexts = new String[list.size()];
            imageUrls = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                contentTexts[i] = list.get(i).Content;
                imageUrls[i] = list.get(i).ImageUrl;
            }
            // Needed so the pager re-reads getCount, which is derived from the static imageUrls.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换导航栏显示、隐藏
     */
    private void toggleUi() {
        // Acts only when the top bar and text area are in the same state. A mixed state (one
        // visible, one invisible) leaves everything unchanged.
        if (narBar.getVisibility() == View.VISIBLE && textLayout.getVisibility() == View.VISIBLE) {
            narBar.setVisibility(View.INVISIBLE); //顶部控制栏
            textLayout.setVisibility(View.INVISIBLE); //下方文本内容和互动bar
            // A read-count row that refreshView set to GONE stays GONE: it is hidden only when not
            // GONE and shown only when INVISIBLE.
            if (readSumLayout.getVisibility() != View.GONE) {
                readSumLayout.setVisibility(View.INVISIBLE);// 阅读数

            }
        } else if (narBar.getVisibility() == View.INVISIBLE && textLayout.getVisibility() == View.INVISIBLE) {
            narBar.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            if (readSumLayout.getVisibility() == View.INVISIBLE) {
                readSumLayout.setVisibility(View.VISIBLE);// 阅读数
            }
        }
    }

    BaseCallbackInterface detailCallback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object obj) {
            // The picture list is parsed with getTujiForRmt when sIsXinhunan is set, otherwise
            // with getTuji.
            newsDetail = (News_detail) obj;
            tujiList = BaseApplication.sIsXinhunan ? model.getTujiForRmt(newsDetail.tuji) : model.getTuji(newsDetail.tuji);

            // The view is refreshed only while mContext is set, so a reply that arrives late does
            // not touch the views.
            if (newsDetail != null && mContext != null) {
                refreshView();

                //for points
                readStatus = ReadStatus.DATA_RETURNED;
                Log.i("point_read_gallery", "1、data_returned:" + newsId);
                takeActionForPoints();
            }
        }

        @Override
        public void onFailure(Object msg) {
            // The failure message can be a NewsDetailPackage or a plain String; both are shown as
            // a toast.
            if (msg instanceof NewsDetailPackage) {
                NewsDetailPackage detailPackage = (NewsDetailPackage) msg;
                MyToast.show(BaseApplication.INSTANCE, detailPackage.message);
            }
            if (msg instanceof String) {
                MyToast.show(BaseApplication.INSTANCE, (String) msg);
            }

            // Falls back to the locally stored detail for this newsId and renders that instead.
            // The error view is shown only when no stored copy exists either.
            newsDetail = model.findNewsDetail(newsId);
            if (newsDetail != null)
                tujiList = BaseApplication.sIsXinhunan ? model.getTujiForRmt(newsDetail.tuji) : model.getTuji(newsDetail.tuji);

            if (newsDetail != null && mContext != null) {
                refreshView();
            }
            tipsHelper.showError(newsDetail == null);
        }

        @Override
        public void onFinish() {
            // Runs after success or failure and removes the loading indicator that loadData
            // showed.
            tipsHelper.hideLoading();
        }
    };

    /**
     * 删除收藏的异步回调，提示删除收藏是否成功
     * 刷新收藏按钮显示状态
     */
    private static class DelShoucangHandler extends Handler {
        /**
         * Receives the result of a local favorite removal through a Messenger. arg1 1 means
         * success: it posts FALSE, shows msg.obj and broadcasts a FavoritesEvent. -1 and -99 only
         * show msg.obj, and other codes are ignored. The WeakReference lets a pending message find
         * the activity gone and do nothing.
         */
        WeakReference<GalleryActivity> activityRef;

        DelShoucangHandler(GalleryActivity a) {
            activityRef = new WeakReference<>(a);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.arg1) {
                    case 1://删除收藏成功
                        activityRef.get().shoucangStatus.postValue(Boolean.FALSE);
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesEvent();
                        break;
                    case -1:
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * 添加收藏的异步回调，提示添加收藏是否成功
     * 刷新收藏按钮显示状态
     */
    private static class AddShoucangHandler extends Handler {
        /**
         * Counterpart for adding a local favorite. arg1 1 posts TRUE, shows msg.obj and broadcasts
         * a FavoritesEvent. -1 and -99 show msg.obj only, and other codes are ignored.
         */
        WeakReference<GalleryActivity> activityRef;

        AddShoucangHandler(GalleryActivity a) {
            activityRef = new WeakReference<>(a);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.arg1) {
                    case 1:
                        activityRef.get().shoucangStatus.postValue(Boolean.TRUE);
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesEvent();
                        break;
                    case -1:
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so that share flows started from CustomShare can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first back press only dismisses a visible guide overlay; the next one leaves the
        // screen.
        if (toBackGuide != null && toBackGuide.isShown()) {
            toBackGuide.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_zan) {
            //点赞
            if (!SharedPreferencesTools.isNewsZan(newsId)) {
                showCustomDialog(R.string.please_wait);
                model.praiseNews("" + newsDetail.ID, new BaseCallbackInterface<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        zanImage.setImageResource(R.mipmap.btn_liked);
                        newsDetail.zan++;
                        zanSumText.setText("" + newsDetail.zan);
                        zanSumText.setTextColor(getResources().getColor(R.color.liked_text));
                    }

                    @Override
                    public void onFailure(BaseBean baseBean) {

                    }

                    @Override
                    public void onFinish() {
                        dismissCustomDialog();
                    }
                });
                // Logged as soon as the request is sent, whatever its outcome.
                Monitor.getInstance().onEvent("news_like");
            }
        } else if (id == R.id.ll_pinglun) {
            // The comment area opens the comment screen without starting input, while the text
            // button passes true to start a comment directly.
            openComment(false);
        } else if (id == R.id.btn_pinglun) {
            openComment(true);
        } else if (id == R.id.btn_share || id == R.id.iv_share) {
            //分享
            if (shareUrl != null && !"".equals(shareUrl)) {
                CustomShare.share(this, newsTitle, shareDesc == null ? "" : shareDesc, shareUrl,
                        newsDetail != null ? newsDetail.share_img : "", this);
            } else {
                MyToast.show(this, "无数据分享");
            }
        } else if (id == R.id.btn_download) {
            //保存当前图片
            DexterExt.checkStoragePermission(this, new DexterExt.CheckPermissionCallback() {
                @Override
                public void onDenied() {
                    MyToast.show("没有权限无法保存。");
                }

                @Override
                public void onGranted() {
                    if (mContext != null) {
                        // The file helper is created on the first save and reused afterwards.
                        if (fileHelper == null) {
                            fileHelper = new SDFileHelper(GalleryActivity.this);
                        }
                        fileHelper.savePicture(Tools.getNextFileName(".jpg"), imageUrls[currentIndex]);
                    }
                }
            });
        }
    }

    /**
     * 初始化
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, false, false, findViewById(R.id.details_main));
        bindRxBus();
        // These extras replace the shared static arrays at once, so the adapter set below can show
        // intent-supplied images before any network data.
        imageUrls = getIntent().getStringArrayExtra("imgs");
        contentTexts = getIntent().getStringArrayExtra("txts");
        fromType = getIntent().getIntExtra("from", 0);
        newsTitle = getIntent().getStringExtra("title");
        newsId = getIntent().getStringExtra("ID");
        tid = getIntent().getStringExtra("tid");
        classId = getIntent().getStringExtra("classid");
        shareDesc = getIntent().getStringExtra("other1");
        shareUrl = getIntent().getStringExtra("url");

        picUrl = getIntent().getStringExtra("pic");
        zt = getIntent().getIntExtra("zt", 0);
        hits = getIntent().getIntExtra("hits", 0);
        // Requested start page; refreshView clamps it into 0..count-1.
        currentIndex = getIntent().getIntExtra("point", 0);

        isBigPic = getIntent().getIntExtra("IsBigPic", 0);
        bigPic = getIntent().getStringExtra("BigPic");

        // serverFrom is read only when the key is present, so the "0" default survives otherwise.
        if (getIntent().getExtras().containsKey("serverFrom")) {
            serverFrom = getIntent().getStringExtra("serverFrom");
        }

        //获取屏幕尺寸的方法
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        screenWidth = metric.widthPixels;    // 屏幕宽度（像素）

        narBar = (LinearLayout) findViewById(R.id.nar_ba);
        detailBottom = (LinearLayout) findViewById(R.id.detail_bottom);
        // The shared bottom bar is restyled here with a transparent background, a dark comment box
        // and white icons and text for the full-screen gallery.
        detailBottom.setBackgroundColor(getResources().getColor(R.color.trans));

        RelativeLayout commentBox = (RelativeLayout) findViewById(R.id.rl_pinglun);
        commentBox.setBackground(getDrawable(R.drawable.item_news_comment_black));

        commentButton = (TextView) findViewById(R.id.btn_pinglun);
        commentButton.setTextColor(Color.parseColor("#8C9095"));

        emojiView = (ImageView) findViewById(R.id.iv_biaoqing);
        emojiView.setImageResource(R.mipmap.icon_biaoqing_white);

        zanImage = (ImageView) findViewById(R.id.img_zan);
        zanImage.setImageResource(R.mipmap.btn_like_white);

        zanLayout = (RelativeLayout) findViewById(R.id.ll_zan);
        commentLayout = (RelativeLayout) findViewById(R.id.ll_pinglun);


        commentIcon = (ImageView) findViewById(R.id.icon_comment);
        commentIcon.setImageResource(R.mipmap.btn_pinglun_white);

        shareIconView = (ImageView) findViewById(R.id.iv_share);
        shareIconView.setImageResource(R.mipmap.icon_share_white);
        shareIconView.setOnClickListener(this);


        commentSumText = (TextView) findViewById(R.id.tv_comment_sum);
        commentSumText.setTextColor(getResources().getColor(R.color.white));
        zanSumText = (TextView) findViewById(R.id.tv_zan_sum);
        zanSumText.setTextColor(getResources().getColor(R.color.white));
        viewPager = (HackyViewPager) findViewById(R.id.pager);
        adapter = new GalleryAdapter();
        // The adapter is attached before any data arrives; its count follows the static imageUrls,
        // so notifyDataSetChanged calls elsewhere resize it.
        viewPager.setAdapter(adapter);
        int pagerMargin = (int) getResources().getDimension(R.dimen.image_detail_pager_margin);
        viewPager.setPageMargin(pagerMargin);
        // Full-screen flag hides the status bar for the gallery.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        contentLayout = (RelativeLayout) findViewById(R.id.fl_content);
        downloadButton = (ImageButton) findViewById(R.id.btn_download);
        shareButton = (ImageButton) findViewById(R.id.btn_share);

        readSumText = (TextView) findViewById(R.id.tv_read_sum);
        textLayout = (LinearLayout) findViewById(R.id.linear_txt);
        readSumLayout = (LinearLayout) findViewById(R.id.linear_read_sum);

        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        zanLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);

        textLayout = (LinearLayout) findViewById(R.id.linear_txt);
        titleText = (TextView) findViewById(R.id.txt_title);
        contentText = (TextView) findViewById(R.id.txt_content);


        // The base dimension plus the user's text-size offset is a pixel value, converted with
        // px2sp because TextView.setTextSize(float) takes sp.
        titleText.setTextSize(Utils.px2sp((Application) BaseApplication.INSTANCE,
                BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x16) + BaseApplication.sTextSizeProgress.getValue()));
        contentText.setTextSize(Utils.px2sp((Application) BaseApplication.INSTANCE,
                BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x13) + BaseApplication.sTextSizeProgress.getValue()));
        // Lets long captions scroll inside their fixed-height text area.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        indexText = (TextView) findViewById(R.id.txt_index);
        indexAllText = (TextView) findViewById(R.id.txt_index_all);
        // Every swipe refreshes the counter and caption through updatePageIndex.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                updatePageIndex(i);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        initGuide();
        // Loading, empty and error tips are drawn over contentLayout. Its refresh action re-runs
        // loadData so that retry repeats the whole fetch.
        tipsHelper = new DefaultTipsHelper(this, contentLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadData();
            }
        });
        tipsHelper.setNoNetWorkMarginTop(getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        // Called last, so that every view refreshView touches already exists.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model's work, and unBindRxBus undoes the bindRxBus done in onCreate so that
        // onLoginEvent stops receiving events.
        model.destroy();
        unBindRxBus();
    }

    /**
     * 刷新视图
     * 显示新闻内容和新闻图集
     */
    private void refreshView() {
        if (fromType == 0) {
            // Only the network path rebuilds the arrays. Other paths render the intent arrays
            // directly.
            initImageData();
        }
        if (imageUrls != null && imageUrls.length > 0) {
            tipsHelper.hideLoading();
            tipsHelper.hideEmpty();
            pageCount = imageUrls.length;
            // Intent-supplied galleries drop share, comments and captions, shrink the text area to
            // the x70 height and show the "hits" extra when it is positive.
            if (fromType != 0) {
                shareButton.setVisibility(View.GONE); // 分享按钮
                detailBottom.setVisibility(View.GONE); // 评论功能
                contentText.setVisibility(View.GONE); // 图片说明
                ViewGroup.LayoutParams params = textLayout.getLayoutParams();
                params.height = getResources().getDimensionPixelOffset(R.dimen.x70);
                textLayout.setLayoutParams(params);
                if (hits > 0) {
                    readSumLayout.setVisibility(View.VISIBLE);
                    readSumText.setText("阅读：" + hits);
                } else {
                    readSumLayout.setVisibility(View.GONE);
                }
            } else {
                if (newsDetail != null) {

                    //阅读数
                    if (newsDetail.Hits > 0) {
                        readSumLayout.setVisibility(View.VISIBLE);
                        readSumText.setText("阅读：" + newsDetail.Hits);
                    } else {
                        readSumLayout.setVisibility(View.GONE);
                    }
                    //----------------------新闻收藏操作----------------------
                    //设置收藏按钮默认图标
                    updateFavoriteStatus();
                    //设置点赞显示状态
                    //赞
                    if (newsDetail.issupport == 1 || newsDetail.zan > 0) {
                        if (newsDetail.zan > 0) {
                            zanSumText.setText(newsDetail.zan + "");
                        } else {
                            zanSumText.setText("");
                        }

                        //如果已经点过赞
                        if (SharedPreferencesTools.isNewsZan(newsId)) {
                            zanImage.setImageResource(R.mipmap.btn_liked);
                            if (newsDetail.zan > 0) {
                                zanSumText.setTextColor(getResources().getColor(R.color.liked_text));
                            }
                        }
                        if (newsDetail.issupport == 1) {
                            //能否赞
                            zanImage.setEnabled(true);
                        } else {
                            zanImage.setEnabled(false);
                        }
                        zanImage.setVisibility(View.VISIBLE);
                        zanSumText.setVisibility(View.VISIBLE);
                    } else {
                        zanImage.setVisibility(View.GONE);
                        zanSumText.setVisibility(View.GONE);
                    }
                    //评论
                    if (newsDetail.isreply == 1 || newsDetail.reply > 0) {
                        if (newsDetail.reply > 0 && !TextUtils.isEmpty(newsDetail.replynumber)) {
                            commentSumText.setText(newsDetail.replynumber + "");
                        } else {
                            commentSumText.setText("");
                        }
                        //能否评论
                        if (newsDetail.isreply == 1) {
                            commentButton.setText(R.string.say_something_text);
                        } else {
                            commentButton.setText(R.string.comment_close_text);
                        }
                        detailBottom.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = textLayout.getLayoutParams();
                        params.height = getResources().getDimensionPixelOffset(R.dimen.x200);
                        textLayout.setLayoutParams(params);
                    } else {
                        detailBottom.setVisibility(View.GONE);
                    }
                }
            }
            indexAllText.setText("/" + pageCount);
            // Clamps the requested start page; for example, "point" 7 with 5 images gives index 4,
            // and -1 gives 0. adapter.getCount equals imageUrls.length here.
            if (currentIndex < 0) {
                currentIndex = 0;
            } else if (currentIndex >= adapter.getCount()) {
                currentIndex = adapter.getCount() - 1;
            }
            viewPager.setCurrentItem(currentIndex);
            // Called directly because ViewPager does not invoke onPageSelected when the item is
            // already current, as with index 0 on the first load.
            updatePageIndex(currentIndex);

        } else {
            tipsHelper.showEmpty();
        }
    }

    /**
     * 收藏、取消收藏功能统一入口
     */
    @Override
    public void onShoucangClick() {
        // Reached from the share popup through SharePopupViewInterface, so favoriting is driven
        // from that popup.
        toggleFavorite();
    }

    /**
     * 收藏、取消收藏功能
     */
    private void toggleFavorite() {
        if (null == newsDetail) return;

        // The currently posted state decides the direction: TRUE removes, anything else adds. On
        // the remote backend a user who is not logged in is sent to "/user/login" instead.
        if (shoucangStatus.getValue()) {
            //如果当前新闻已收藏，显示的是已收藏图标。则点击后取消收藏
            if (BaseApplication.sIsXinhunan) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录");
                    ARouter.getInstance()
                            .build("/user/login")
                            .navigation();
                } else {
                    newsService.removeFavorite(newsId, newsDetail.Url, newsDetail.title, new BaseCallbackInterface<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            shoucangStatus.postValue(Boolean.FALSE);
                            postFavoritesEvent();
                            MyToast.show(baseBean.message);
                        }

                        @Override
                        public void onFailure(BaseBean baseBean) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            } else {
                // The local removal reports back through a Messenger to DelShoucangHandler, which
                // updates the state and shows the result text.
                ShoucangUtil.removeFavoriteViaMessenger(this, SharedPreferencesTools.getUserInfo("oauth_token"), newsId, String.valueOf(newsDetail.ClassID), String.valueOf(zt), new Messenger(new DelShoucangHandler(this)));
            }
        } else {
            //如果当前新闻未收藏，显示的是未收藏图标。则点击后添加收藏
            if (BaseApplication.sIsXinhunan) {
                if (BaseApplication.sIsXinhunan) {
                    if (!SharedPreferencesTools.isLogin()) {
                        MyToast.show("您还未登录,请先登录");
                        ARouter.getInstance()
                                .build("/user/login")
                                .navigation();
                    } else {
                        newsService.addFavorite(newsId, newsDetail.Url, newsDetail.title, new BaseCallbackInterface<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                shoucangStatus.postValue(Boolean.TRUE);
                                postFavoritesEvent();
                                MyToast.show(baseBean.message);
                            }

                            @Override
                            public void onFailure(BaseBean baseBean) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }
            } else {
                // Builds the local favorite record for this gallery, with IsAtlas set to 1. The
                // first three image URLs fill ImageUrl1..3 and missing ones become "": with two
                // images, ImageUrl3 is "".
                Shoucang shoucang = new Shoucang();
                shoucang.newsID = newsId;
                shoucang.ClassID = String.valueOf(newsDetail.ClassID);
                shoucang.zt = zt;
                shoucang.ClassCn = newsDetail.ClassCn;
                shoucang.flag = 1;
                shoucang.IsAtlas = 1;
                shoucang.IsPic = newsDetail.IsPic;
                shoucang.pic = newsDetail.pic;
                shoucang.PublishTime = newsDetail.PublishTime;
                shoucang.title = newsDetail.title;
                shoucang.Url = newsDetail.Url;
                shoucang.ImageUrl1 = imageUrls.length > 0 ? imageUrls[0] : "";
                shoucang.ImageUrl2 = imageUrls.length > 1 ? imageUrls[1] : "";
                shoucang.ImageUrl3 = imageUrls.length > 2 ? imageUrls[2] : "";
                shoucang.IsBigPic = isBigPic;
                shoucang.BigPic = bigPic;
                // The item type is derived from the record kind 1, the big-picture flag and the
                // detail's IsPic.
                shoucang.itemType = News_list.getFavItemType(1, isBigPic, newsDetail.IsPic);
                // The result comes back through AddShoucangHandler, which posts TRUE on success.
                ShoucangUtil.addFavoriteViaMessenger(this, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang, new Messenger(new AddShoucangHandler(this)));
            }
        }
    }

    private void postFavoritesEvent() {
        // Broadcast on RxBus after every confirmed favorite change or check, so that subscribers
        // elsewhere can refresh.
        RxBus.getInstance().post(new FavoritesEvent());
    }

    /**
     * Lifecycle of the points report: DEFAULT until the detail loads, DATA_RETURNED after
     * detailCallback succeeds and POINTS_SUBMITTED once the timer fires. Only DATA_RETURNED allows
     * a new attempt.
     */
    private ReadStatus readStatus = ReadStatus.DEFAULT;

    /**
     * 通过接口上报阅读行为
     */
    private void takeActionForPoints() {
        // Called after the detail loads and on every onResume. It proceeds only when points are
        // enabled, the data has returned, the user is logged in and no read flag is stored for
        // this user and news; for example, mobile "m" and newsId "42" use the key "m42".
        final String mobile = SharedPreferencesTools.getUserInfo("mobile");
        Log.i("point_read_gallery", "3、takeActionForPoints:" + mobile);
        if (AppInfoManager.INSTANCE.isPointsEnabled()
                && ReadStatus.DATA_RETURNED == readStatus
                && SharedPreferencesTools.isLogin()
                && !SharedPreferencesTools.getCommonDataBoolean(mobile + newsId, false)) {

            final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);
            Log.i("point_read_gallery", "4、takeActionForPoints:" + mobile);
            // The 10-second timer is disposed at ON_PAUSE, so leaving early submits nothing.
            // onResume then calls this method again and starts a fresh 10 seconds.
            Single.timer(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                    .subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Long aLong) {
                            Log.i("point_read_gallery", "5、takeActionForPoints:" + mobile + newsId + ":" + "submitted.");
                            // Marked as submitted and stored per user and news, so later calls
                            // skip the report both in this session and in later ones.
                            readStatus = ReadStatus.POINTS_SUBMITTED;
                            //设置已阅读
                            SharedPreferencesTools.setCommonDataBoolean(mobile + newsId, true);
                            //加积分
                            PointsApiUtil.requestPoints("2");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors, including anything from the points request path that reaches
                            // this observer, are only logged.
                            Log.i("point_read_gallery", "6、takeActionForPoints:" + e.getCause() + ":" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * 通知评论界面开启
     *
     * @param beginComment 是否直接开始评论
     */
    private void openComment(boolean beginComment) {
        // Requires the loaded detail, because the like count and reply permission are passed on to
        // the comment screen.
        if (null != newsDetail) {

            ARouter.getInstance().build("/comment/act")
                    .withString("title", newsTitle)
                    .withString("news_id", newsId)
                    .withInt("zt", zt)
                    .withBoolean("beginComment", beginComment)
                    .withInt("zan", newsDetail.zan)
                    .withInt("is_reply", newsDetail.isreply)
                    .navigation();
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // After a login the favorite state is fetched again from the remote service, since it
        // depends on the account.
        if (event.isLogin) {
            // 登录成功，检查收藏状态
            checkFavoriteStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Snapshots the shared statics; onResume restores them unless initImageData cleared the
        // flag in between.
        savedImageUrls = imageUrls;
        savedContentTexts = contentTexts;
        savedNewsTitle = newsTitle;
        sharedStateSaved = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores this instance's gallery and notifies the adapter so that its count and pages
        // match the restored arrays.
        if (sharedStateSaved) {
            imageUrls = savedImageUrls;
            contentTexts = savedContentTexts;
            newsTitle = savedNewsTitle;
            adapter.notifyDataSetChanged();
        }
        Log.i("point_read_gallery", "2、onResume:" + newsId);
        // Restarts the points timer that onPause disposed, subject to the same conditions.
        takeActionForPoints();
    }

    /**
     * Pages over the static imageUrls. Each page holds a PhotoView for normal images, a
     * SubsamplingScaleImageView for very tall ones and an animated loading image until the picture
     * is ready.
     */
    private class GalleryAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        private GalleryAdapter() {
            inflater = LayoutInflater.from(GalleryActivity.this);
            // Also sets the activity's requestManager, which each page uses to load its image.
            requestManager = Glide.with(GalleryActivity.this);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page layout that instantiateItem added and returned as its key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Returns 0 while imageUrls is null, so the pager shows no pages before data exists.
            return imageUrls != null ? imageUrls.length : 0;
        }

        @SuppressLint("CheckResult")
        @Override
        public View instantiateItem(ViewGroup view, final int position) {
            // Inflated without a parent and added to the container at the end of this method.
            View imageLayout = inflater.inflate(R.layout.gallery_item, null);
            final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.imageView);

            final ImageView loadingImage = (ImageView) imageLayout.findViewById(R.id.loading_view);
            final SubsamplingScaleImageView subScaleView = (SubsamplingScaleImageView) imageLayout.findViewById(R.id.sub_imageview);
            // Lets tall images be zoomed up to 10 times the base scale.
            subScaleView.setMaxScale(10.0f);
            //画面单击一次，回调用此方法。
            imageView.setOnViewTapListener(this::onPhotoTap);
            subScaleView.setOnClickListener(this::onPhotoClick);
            ((AnimationDrawable) loadingImage.getDrawable()).start();

            // An empty URL skips loading, so that page keeps showing its loading animation.
            if (!TextUtils.isEmpty(imageUrls[position])) {
                // The drawable is delivered without a fade animation and without transformations.
                RequestOptions options = new RequestOptions();
                options.dontAnimate();
                options.dontTransform();

                requestManager.asDrawable().load(imageUrls[position]).apply(options).into(new SimpleTarget<Drawable>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int imageHeight = resource.getIntrinsicHeight();
                        int imageWidth = resource.getIntrinsicWidth();
                        // Very tall images are downloaded to a file and shown subsampled. For
                        // example, 1080 x 5000 takes this path because 5000 >= 4096, and 500 x
                        // 4500 takes it through the ratio 9 > 8.
                        if (imageHeight >= MAX_IMAGE_HEIGHT || imageHeight / imageWidth > MAX_LONG_PIC_RATIO) {
                            //超长图片下载到文件后用SubsamplingScaleImageView显示
                            imageView.setVisibility(View.GONE);
                            subScaleView.setVisibility(View.VISIBLE);
                            requestManager.load(imageUrls[position]).downloadOnly(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
                                    // The initial scale comes from LongPicUtils for the downloaded
                                    // file. The view then starts at that scale with centre point
                                    // (0,0) and no rotation.
                                    float viewScale = LongPicUtils.getInitImageScale(mContext, resource.getAbsolutePath());
                                    subScaleView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(viewScale, new PointF(0, 0), 0));
                                }
                            });
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            subScaleView.setVisibility(View.GONE);
                            imageView.setImageDrawable(resource);
                        }
                        // The loading animation is hidden once the drawable is ready, whichever
                        // view shows it.
                        loadingImage.setVisibility(View.GONE);
                    }
                });
            }
            view.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page layout itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        private void onPhotoTap(View view, float x, float y) {
            toggleUi();
        }

        private void onPhotoClick(View view) {
            toggleUi();
        }


    }

}
