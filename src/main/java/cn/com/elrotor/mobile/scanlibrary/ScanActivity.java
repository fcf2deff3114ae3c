/*
 * Turns QR codes from the live camera or a picked gallery image into app actions. Both sources end
 * in handleScanResult. When the screen was opened with the "isJS" extra, the text is posted on
 * RxBus as a ScanEvent. Otherwise an http or https address is checked by the server and may open
 * the web route, and any other text is routed to "/scan/result". Gallery decoding runs on a new
 * thread and hands its text back on the UI thread, and the photo button asks for storage
 * permissions before opening the picker.
 */
package cn.com.elrotor.mobile.scanlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.AppScanCheckResultData;
import cn.com.elrotor.mobile.common.rxbusevent.ScanEvent;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.util.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Route(path = "/scan/activity")
public class ScanActivity extends CaptureActivity {
    /**
     * Request code for the image picker; onActivityResult acts only on this code.
     */
    public static final int PICK_IMAGE_REQUEST = 1;
    private final String TAG = "ScanActivity";
    /**
     * Set once in onCreate from the launching intent's "isJS" extra; when true, every non-empty
     * result is posted on RxBus and no navigation happens here.
     */
    private boolean fromJs;

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // Every successful camera scan plays a beep and vibrates.
        getCameraScan()
                .setPlayBeep(true)
                .setVibrate(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_v2;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Camera results pass finishAfter false, so a checked URL opens the web page while this
        // screen stays open; the superclass still receives the result and decides the return
        // value.
        handleScanResult(result.getText(),false);
        return super.onScanResultCallback(result);
    }

    /**
     * 新建线程执行任务
     *
     * @param runnable 任务
     */
    private void runInBackground(Runnable runnable) {
        // Each call starts a new thread with no pooling, so decoding a picked image does not block
        // the UI thread.
        new Thread(runnable).start();
    }

    // 打开相册
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    // 处理图片二维码识别
    private void handleGalleryResult(Intent data) {
        // Resolves the picked image to a file path; an empty or null path ends here silently, with
        // no toast.
        String path = UriUtils.getImagePath(this,data);
        Log.d(TAG,"path:"+path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Decodes on the background thread; an empty or null result becomes the "no QR
                // code" toast in handleScanResult.
                String result = CodeUtils.parseQRCode(path);
                // Switches back to the UI thread because handleScanResult shows toasts, navigates
                // and may finish the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG,"result:"+result);
                        // Gallery results pass finishAfter true, so this screen closes once a URL
                        // check succeeds.
                        handleScanResult(result,true);
                    }
                });

            }
        });

    }

    /**
     * Dispatches one decoded text, and empty or null text only shows a toast. finishAfter matters
     * only in the URL branch and only inside the success callback; the RxBus and plain-text
     * branches never finish the activity here.
     */
    private void handleScanResult(String result, boolean finishAfter) {
        if (!TextUtils.isEmpty(result)) {
            if (fromJs) {
                RxBus.getInstance().post(new ScanEvent(result));
            } else {
                if (result.startsWith("http://") || result.startsWith("https://")) {
                    /**
                     * 扫描结果中提取到url
                     */
                    TuiGuangApi.getService(UserGrowApiInterface.class)
                            .checkScanResult("v2", BaseApplication.sAppId, result).subscribe(new BaseObserver(null, new MvvmNetworkObserver<AppScanCheckResultData>() {
                        @Override
                        public void onSuccess(AppScanCheckResultData appScanCheckResultData, boolean isDisableState) {
                            // Stays empty when the response is null or carries no redirect url;
                            // then nothing is opened, but finishAfter still applies.
                            String targetUrl = "";
                            if (appScanCheckResultData != null) {
                                // Status 1 opens the scanned address unchanged, and any other
                                // status wraps it in the server's url.
                                if (appScanCheckResultData.status == 1) {
                                    targetUrl = result;
                                } else {
                                    if (appScanCheckResultData.data != null && !TextUtils.isEmpty(appScanCheckResultData.data.url)) {
                                        try {
                                            // The scanned address is form-encoded into the query,
                                            // for example ':' becomes %3A, '/' becomes %2F and '?'
                                            // becomes %3F, so the whole address survives as one
                                            // "url" parameter.
                                            targetUrl = appScanCheckResultData.data.url + "?url=" + URLEncoder.encode(result, "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(targetUrl)) {
                                ARouter.getInstance().build("/social_sdk_library/web").withString("url", targetUrl).navigation();
                            }
                            if (finishAfter) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(ResponseThrowable e) {

                        }
                    }));
                } else {
                    /**
                     * 扫描结果中没提取到url
                     */
                    ARouter.getInstance().build("/scan/result").withString("result", result).navigation();
                }
            }
            // Logged for every non-empty result in all three branches, from here rather than from
            // inside the server callback.
            Monitor.getInstance().onEvent("scan_succeed", Monitor.buildParams(new Pair<>("scan_result", result)));


        } else {
            // Also reached when camera or gallery decoding produced null.
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 在onActivityResult方法中处理返回结果
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Reached only for RESULT_OK with a non-null data intent, so a cancelled pick is
            // ignored.
            switch (requestCode) {
                case PICK_IMAGE_REQUEST:
                    handleGalleryResult(data);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the views from the getLayoutId layout, including
        // top_bar, can be found.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, false, true, findViewById(R.id.top_bar));
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.ivPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions must be granted before the picker opens; no denial
                // callback is given here.
                DexterExt.checkPermissions(ScanActivity.this, DexterExt.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE), new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void onGranted() {
                        openGallery();
                    }
                });
                // Logged on every tap, whether or not permission is granted afterwards.
                Monitor.getInstance().onEvent("scan_photo");
            }
        });

        // Defaults to false, so launches without the extra use in-app navigation.
        fromJs = getIntent().getBooleanExtra("isJS", false);
        Monitor.getInstance().onEvent("scan_click");
    }
}
