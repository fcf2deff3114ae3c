/*
 * Shows a news article body inside an X5 WebView by splicing the article's HTML into an asset
 * template and wiring a JavaScript bridge back to native code. setDataToView stores the article
 * and calls loadContent, which rewrites image, audio and video placeholders into markup. The image
 * and audio markup calls the jsCallback bridge by list index, and the images, audios and imageUrls
 * fields that loadContent fills are what the bridge methods read later. The page reports its
 * height through resize so the view grows to fit, and WordSizeEvent from RxBus changes the text
 * zoom and triggers that measurement again. Lifecycle calls are passed on to the WebView, and
 * onDestroy unregisters from RxBus.
 */
package cn.com.elrotor.mobile.xhnnews.detail.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService;
import cn.com.elrotor.mobile.base.customview.BaseViewImpl;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.util.FileUtils;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.common.views.changesize.ChangeSizeFrameLayout;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemWebviewBinding;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.Audio;
import cn.com.elrotor.mobile.xhnnews.detail.bean.ContentVideo;
import cn.com.elrotor.mobile.xhnnews.detail.bean.IMG;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.elrotor.xhn.social_sdk_library.CustomShare;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailWebView extends BaseViewImpl<NewsDetailItemWebviewBinding, NewsDetailWebViewModel> {

    private final String TAG = "NewsDetailWebView";

    /**
     * The article now shown, null until the first setDataToView. loadContent rewrites its Content
     * in place, and the bridge methods read title, Hits and the share fields from it.
     */
    private News_detail newsDetail;

    /**
     * The list position of each image is the index written into its onclick handler.
     */
    private List<IMG> images;

    /**
     * Audio entries, whose list position is the index written into the audio markup and looked up
     * by onClickPlayAudio.
     */
    private List<Audio> audios;

    private NewsDetailModel model = new NewsDetailModel();

    /**
     * Can be null when the route gives no service, and playAudio then does nothing.
     */
    private IAudioPlayerService audioService;

    public NewsDetailWebView(Context context) {
        super(context);
        audioService = RouteServiceManager.provide(IAudioPlayerService.class, "/audio/audioplayerservice");

        dataBinding.webView.setWebViewClient(webViewClient);
        dataBinding.webView.setWebChromeClient(webChromeClient);
        // getZoom returns a decimal factor as text, which is scaled to a percent, e.g. "1.2" gives
        // 120. Unlike in changeTextSize, a parse error here is not caught.
        dataBinding.webView.getSettings().setTextZoom((int) (Double.parseDouble(ChangeSizeFrameLayout.getZoom(SharedPreferencesTools.getTextSize(BaseApplication.INSTANCE)))*100));
        initJsInterface();
        // createInstance must come before getInstance, and sync pushes stored cookies so page
        // requests carry them.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
        // Registers onWordSizeEvent with the bus; onDestroy undoes this.
        RxBus.getInstance().register(this);
    }

    /**
     * Gallery URLs in the same order as images, so a tapped index maps straight to its URL.
     */
    private String[] imageUrls = null;

    private void initJsInterface() {
        // Exposed to page script as jsCallback; the markup injected by loadContent and the script
        // in changeTextSize call these methods by that name.
        dataBinding.webView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void onClickImage(int position) {
                // position is the index written into the img onclick, so the gallery opens at the
                // tapped picture out of all imageUrls.
                ARouter.getInstance().build("/xhnnews/gallery")
                        .withInt("point", position)
                        .withSerializable("imgs", imageUrls)
                        .withString("title", newsDetail.title)
                        .withInt("from", 1)
                        .withInt("hits", newsDetail.Hits)
                        .navigation();
            }

            @JavascriptInterface
            @SuppressLint("CheckResult")
            public void onClickPlayAudio(int index) {
                // Taps with an index at or past the end, or before any audio list was parsed, are
                // ignored.
                if (audios != null && audios.size() > index) {
                    Audio audio = audios.get(index);
                    // Moves the start of playback onto the Android main thread.
                    Observable.just(new Object())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> playAudio(audio,o));
                }
            }

            private void playAudio(Audio audio,Object o) throws Exception {
                if (audioService != null) {
                    // audio.title was already filled with the article title in loadContent when it
                    // was empty.
                    AudioFloatBean audioFloatBean = new AudioFloatBean(2,"",audio.title,audio.url);
                    audioService.startAudio(getContext(), audioFloatBean);
                }
            }

            @JavascriptInterface
            public void resize(final float height) {
                // height comes in CSS pixels and is scaled by screen density, e.g. 800 at density
                // 2.75 gives 2200 px; width is the full screen width. The change is posted to the
                // view so it runs on its own thread.
                dataBinding.webView.post(new Runnable() {

                    @Override
                    public void run() {
                        dataBinding.webView.setLayoutParams(new LinearLayout.LayoutParams(dataBinding.webView.getContext()
                                .getResources().getDisplayMetrics().widthPixels,
                                (int) (height * dataBinding.webView.getContext()
                                        .getResources().getDisplayMetrics().density)));
                    }
                });
            }

            /**
             * 分享
             */
            @JavascriptInterface
            public void share(final String json) {

                dataBinding.webView.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // getString throws JSONException when a key is missing, which shows
                            // the toast; a key that is present but empty falls back to the
                            // article's own field.
                            JSONObject jsonObject = new JSONObject(json);
                            String share_title = jsonObject.getString("share_title");
                            String share_des = jsonObject.getString("share_des");
                            String share_img = jsonObject.getString("share_img");
                            String share_url = jsonObject.getString("share_url");
                            
                            CustomShare.share(dataBinding.webView.getContext(),
                                    TextUtils.isEmpty(share_title) ? newsDetail.title : share_title,
                                    TextUtils.isEmpty(share_des) ? newsDetail.share_desc : share_des,
                                    TextUtils.isEmpty(share_url) ? newsDetail.Url : share_url,
                                    TextUtils.isEmpty(share_img) ? newsDetail.share_img : share_img,
                                    false, false, false, false, null);

                        } catch (JSONException e) {
                            MyToast.show("分享数据有误");
                            e.printStackTrace();
                        }
                    }

                });
            }
        }, "jsCallback");
    }

    private X5WebView.MyWebViewClient webViewClient = new X5WebView.MyWebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // http and https links open in a separate web page route and return true, so this view
            // keeps the article; other schemes get the default handling.
            if (url.startsWith("http://")
                    || url.startsWith("https://")) {
                ARouter.getInstance()
                        .build("/social_sdk_library/web")
                        .withString("url", url)
                        .navigation();
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    };

    private WebChromeClient webChromeClient = new X5WebView.MyWebChromeClient(dataBinding.webView, false) {
        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                JsResult jsResult) {
            return super.onJsAlert(null, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logcat.D(TAG, "onProgressChanged-" + newProgress);
        }

    };

    @Override
    public int setViewLayoutId() {
        return R.layout.news_detail_item_webview;
    }

    @Override
    public void setDataToView(NewsDetailWebViewModel model) {


        if (model != null
                && model.newsDetail != null ) {

            // Reloads only when the serialized article differs. Because loadContent rewrites
            // Content on the stored object, a fresh copy of the same article still differs and
            // reloads, while the same object passed again does not.
            if (!GsonUtils.toJson(model.newsDetail).equalsIgnoreCase(GsonUtils.toJson(newsDetail))){
                this.newsDetail = model.newsDetail;

                loadContent();
            }
        }
    }

    @Override
    public void onRootClick(View v) {

    }

    private void loadContent() {
        // A null or empty image list skips the rewrite, so the img placeholders stay in Content as
        // they are.
        images = model.getImg(this.newsDetail.img);
        if (images != null && !images.isEmpty()) {
            imageUrls = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                IMG img = images.get(i);
                // Locale.ROOT keeps the digits ASCII, e.g. url a.jpg at index 0 gives <img
                // src="a.jpg" onclick="jsCallback.onClickImage(0)"/>.
                String refimg = String.format(Locale.ROOT, "<img src=\"%s\" onclick=\"jsCallback.onClickImage(%d)\"/>", img.url, i);

                Logcat.I("ref=" + img.ref);
                Logcat.I("refimg=" + refimg);

                if (this.newsDetail.Content.contains(img.ref)) {
                    Logcat.I("iscontains " + img.ref);
                }

                // replace swaps every occurrence of ref, so a ref used twice yields two tags with
                // the same index.
                this.newsDetail.Content = this.newsDetail.Content.replace(img.ref, refimg);
                imageUrls[i] = img.url;
            }
        }
        if (!TextUtils.isEmpty(newsDetail.audio)) {
            // The audio field must hold a JSON array; an empty string skips this, and the old
            // audios list stays in place.
            audios = new Gson().fromJson(newsDetail.audio, new TypeToken<List<Audio>>() {
            }.getType());
            if (audios.size() > 0) {
                for (int i = 0; i < audios.size(); i++) {
                    Audio audio = audios.get(i);
                    audio.title = TextUtils.isEmpty(audio.title) ? newsDetail.title : audio.title;
                    // The template gets the list index and the title, and the index is what
                    // onClickPlayAudio looks up.
                    String audioShell = String.format(NewsDetailHtml.AUDIO_TEMPLATE, i, audio.title);
                    this.newsDetail.Content = this.newsDetail.Content.replace(audio.ref, audioShell);
                }
            }
        }
        if (!TextUtils.isEmpty(newsDetail.contentvideo)) {
            List<ContentVideo> videoList = new Gson().fromJson(newsDetail.contentvideo, new TypeToken<List<ContentVideo>>() {
            }.getType());
            if (videoList.size() > 0) {
                for (int i = 0; i < videoList.size(); i++) {
                    ContentVideo contentVideo = videoList.get(i);
                    // The poster and src of each video fill VIDEO_TEMPLATE in that order; no index
                    // is passed, so video markup does not call the bridge.
                    String videoShell = String.format(NewsDetailHtml.VIDEO_TEMPLATE, contentVideo.poster, contentVideo.src);
                    this.newsDetail.Content = this.newsDetail.Content.replace(contentVideo.ref, videoShell);
                }
            }
        }
        String cssContent = SharedPreferencesTools.getNewsDetailCss(newsDetail.css_type);
        if (BaseApplication.sIsXinhunan) {
            cssContent = cssContent.replace("/*font_face*/", NewsDetailHtml.FONT_FACE);
        }
        cssContent = "<style type=\"text/css\">\n" + cssContent + "\n</style>\n";

        String jsContent = SharedPreferencesTools.getNewsDetailJs(newsDetail.css_type);
        // An empty stored script falls back to the bundled newsDetailPlus.js asset; otherwise the
        // stored code is inlined.
        if (TextUtils.isEmpty(jsContent)) {
            jsContent = "<script type=\"text/javascript\" src=\"file:///android_asset/newsDetailPlus.js\"></script>\n";
        } else {
            jsContent = "<script type=\"text/javascript\">\n" + jsContent + "\n</script>\n";
        }
        // Fills the placeholders of the asset template newsDetail.html; the video player
        // stylesheet and script, plus the stored video share script, are added only when
        // is_share_news_detail_video is true, and otherwise those placeholders become empty.
        String content = FileUtils
                .getConfigFromAsserts(BaseApplication.INSTANCE, "newsDetail.html")
                .replace("[app]", getContext().getString(R.string.application_name))
                .replace("[newsDetailCss]", cssContent)
                .replace("[newDetailPlusJs]", jsContent)
                .replace("[content]", this.newsDetail.Content)
                .replace("[videoShareCss]", getResources().getBoolean(R.bool.is_share_news_detail_video) ? "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/video-js.css\">\n" : "")
                .replace("[videoShareJs]", getResources().getBoolean(R.bool.is_share_news_detail_video) ? "<script type=\"text/javascript\" src=\"file:///android_asset/video.min.js\"></script>\n<script type=\"text/javascript\">\n" + SharedPreferencesTools.getNewsVideoShareJs() + "</script>\n" : "");
        dataBinding.webView.loadDataWithBaseURL("file:///android_asset", content, "text/html", "utf-8", null);
    }

    @Subscribe
    public void onWordSizeEvent(WordSizeEvent event) {
        // getZoom turns the event's word size into the zoom text that changeTextSize parses.
        if (event != null) {
            changeTextSize(ChangeSizeFrameLayout.getZoom(event.wordSize));
        }
    }

    private void changeTextSize(String zoom) {
        try {
          
            // After changing the zoom, the script measures the element with id scroller and calls
            // resize, so the view height follows the reflowed text; any error, such as a bad zoom
            // string, is caught and only logged.
            dataBinding.webView.getSettings().setTextZoom((int) (Double.parseDouble(zoom) * 100));
            Logcat.D("changeFontSize", "" + (int) (Double.parseDouble(zoom) * 100));
            dataBinding.webView.loadUrl("javascript:jsCallback.resize(document.getElementById('scroller').offsetHeight)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();


    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before unregistering, so no bus event can reach this view
        // afterwards.
        dataBinding.webView.destroy();
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onPause() {
        // Pausing the WebView with its host stops its page work while the host is paused; onResume
        // starts it again.
        dataBinding.webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        dataBinding.webView.onResume();
        super.onResume();
    }

}
