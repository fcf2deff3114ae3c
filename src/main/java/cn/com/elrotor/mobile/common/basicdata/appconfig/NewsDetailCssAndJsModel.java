/*
 * Downloads up to three text assets for the news detail page and stores each as a string through
 * SharedPreferencesTools. The CSS and JS are fetched only when their URLs are non-empty, and the
 * video-share script only when the is_share_news_detail_video resource is true. Requests are
 * enqueued on one OkHttpClient, so the method returns at once and the writes happen later on
 * OkHttp's threads, in any order. A write happens only for a successful response with a non-empty
 * body; failures are dropped and leave the previous cached value in place.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 远程下载资讯详情页的css与js并缓存到本地。
 */
public class NewsDetailCssAndJsModel extends BaseModel {

    /**
     * One client is shared by all three requests, so they use the same dispatcher and connection
     * pool.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * 下载并缓存详情页的css、js
     */
    @SuppressLint("CheckResult")
    public void cacheNewsDetailAssets(String newsDetailCssUrl, String newsDetailJsUrl) {
        try {
            if (!TextUtils.isEmpty(newsDetailCssUrl)) {
                // Request.Builder.url throws IllegalArgumentException for a malformed URL; the
                // outer catch absorbs it, and any later request in the method is then not
                // enqueued.
                Request newsDetailCssRequest = new Request.Builder().url(newsDetailCssUrl).build();
                httpClient.newCall(newsDetailCssRequest).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        //don't care失败了就失败了吧
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read before the success check, so an error response is
                        // consumed but never stored.
                        String nesDetailCss = response.body().string();
                        if (response.isSuccessful() && !TextUtils.isEmpty(nesDetailCss)) {
                            SharedPreferencesTools.setNewsDetailCss(nesDetailCss);
                            Logcat.D("下发的新闻newsDetail.css缓存成功");
                        }
                    }
                });
            }

            if (!TextUtils.isEmpty(newsDetailJsUrl)) {
                Request newsDetailPlusJsRequest = new Request.Builder().url(newsDetailJsUrl).build();
                httpClient.newCall(newsDetailPlusJsRequest).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        //don't care失败了就失败了吧
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String newsDetailPlusJs = response.body().string();
                        if (response.isSuccessful() && !TextUtils.isEmpty(newsDetailPlusJs)) {
                            SharedPreferencesTools.setNewsDetailJs(newsDetailPlusJs);
                            Logcat.D("下发的新闻newsDetailPlus.js缓存成功");
                        }
                    }
                });
            }

            // Unlike the other two, this script's URL is fixed in code and gated by a boolean
            // resource rather than by a parameter.
            if (BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_share_news_detail_video)) {
                Request newsDetailPlusJsRequest = new Request.Builder().url("https://m.news.example/assets/common/js/newsVideoShare.js").build();
                httpClient.newCall(newsDetailPlusJsRequest).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        //don't care失败了就失败了吧
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String newsDetailPlusJs = response.body().string();
                        if (response.isSuccessful() && !TextUtils.isEmpty(newsDetailPlusJs)) {
                            // Stored under its own key, so it never overwrites the cached detail
                            // JS.
                            SharedPreferencesTools.setNewsVideoShareJs(newsDetailPlusJs);
                            Logcat.D("新闻详情页视频分享newsVideoShare.js缓存成功");
                        }
                    }
                });

            }
        } catch (Exception e) {
            //不管什么错都不处理
        }


    }
}
