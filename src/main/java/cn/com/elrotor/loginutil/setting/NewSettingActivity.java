/*
 * Settings screen that shows one of two row layouts in a view flipper, chosen by
 * BaseApplication.sIsXinhunan, and routes row taps through onClick to web pages, dialogs and other
 * screens. onCreate must set binding first, because setupSettingItems, init and every helper write
 * through it. Cache clearing passes through a permission check, a confirmation dialog and a worker
 * thread. The worker then posts to handler, which hides the wait dialog and refreshes the size
 * label on the main thread. Switches save auto-update and push choices through
 * SharedPreferencesTools, and fifteen taps on the top bar lead to the environment screen.
 */
package cn.com.elrotor.loginutil.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity;
import cn.com.elrotor.loginutil.databinding.NewSettingActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.SafeDialogOper;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.TtsVoicerChangedEvent;
import cn.com.elrotor.mobile.common.rxbusevent.AudioStopEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.common.spi.appupdate.UpdateAppService;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.tencent.smtt.sdk.QbSdk;

public class NewSettingActivity extends BaseSlideBackActivity implements View.OnClickListener {
    private ImageView leftImage;
    private ImageButton rightButton;
    private FontTextView titleView;
    /**
     * Assigned in onCreate before any other method runs; holds the views of both flipper children.
     */
    NewSettingActivityBinding binding;
    //缓存大小
    private String cacheSize = "";
    private String textSizeLabel = "";
    private String versionText = "";
    //是否接收消息推送
    private SharedPreferences pushPrefs;
    /**
     * Public key for the "push" preferences file; init reads it with a default of true.
     */
    public static final String PUSH_ENABLE_KEY = "is_push_enable_v2";
    /**
     * The confirmation dialog returned by builder.show(); it is set back to null on dismissal, so
     * a second dismissClearDialog call finds nothing to close.
     */
    private Dialog customDialog;
    /**
     * Loaded once when the activity is constructed and shared by checkForUpdate and
     * showVersionInfo.
     */
    private UpdateAppService updateService = VocServiceLoader.loadService(UpdateAppService.class);
    /**
     * Counts top-bar taps; it is only reset to zero when it reaches 15.
     */
    private int clickCount = 0;

    //用户协议
    private void openUserAgreement() {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withBoolean("bAnim", true)
                .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhn_user_agreement_url))
                .withString("title", "用户协议").navigation();
    }

    /**
     * The size is computed only when write-storage permission is already granted; otherwise the
     * cache labels keep whatever the layout shows.
     */
    private void refreshCacheSizeIfAllowed() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            refreshCacheSize();
        }
    }

    //清空缓存
    private void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewSettingActivity.this);
        builder.setTitle("确定删除？");
        builder.setMessage("您确定删除所有的缓存吗?");
        builder.setPositiveButton("确定", (dialog, which) -> onClearCacheConfirmed(dialog,which));
        builder.setNegativeButton("取消", (dialog, which) -> onClearCacheCancelled(dialog,which));
        builder.create();
        // show() creates and displays the dialog; the returned instance is kept so the key
        // listener and dismissClearDialog can close it.
        customDialog = builder.show();
        // Back closes the dialog through dismissClearDialog so customDialog is cleared as well.
        customDialog.setOnKeyListener((dialog, keyCode, event) -> onClearDialogKey(dialog,keyCode,event));
    }

    private void openCopyright() {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withBoolean("bAnim", true)
                .withString("url", "http://m.newsportal.example/app/copyright.html")
                .withString("title", "版权声明")
                .navigation();
    }

    /**
     * The null and isShowing guard makes repeated calls harmless, for example from both a button
     * and the Back key.
     */
    private void dismissClearDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

    //刷新缓存大小
    private void refreshCacheSize() {
        // Formatter turns DataCleanManager's byte total into a readable size string. The same text
        // goes to text17 and text11, so both cache labels agree whichever flipper child is shown.
        cacheSize = Formatter.formatFileSize(this, DataCleanManager.getTotalCacheSize(NewSettingActivity.this));
        binding.text17.setText(cacheSize);
        binding.text11.setText(cacheSize);
    }

    private void setupSettingItems() {
        if (BaseApplication.sIsXinhunan) {
            binding.viewFlipper.setDisplayedChild(0);
            binding.text5.setText("清空缓存");
            binding.itemLayout5.setOnClickListener(this);

            // The announcer name is filled in only for child 0, since only that branch wires the
            // announcer row.
            updateReporterName();
            binding.itemLayout3.setOnClickListener(this);

            binding.itemLayout17.setOnClickListener(this);
            binding.text19.setText("视频自动播放");

            binding.text15.setText("隐私条款");
            binding.itemLayout13.setOnClickListener(this);

            binding.text1.setText("关于我们");
            binding.itemLayout1.setOnClickListener(this);

            binding.text2.setText("用户协议");
            binding.itemLayout2.setOnClickListener(this);

            binding.text14.setText("版权声明");
            binding.itemLayout12.setOnClickListener(this);

            binding.itemLayout16.setOnClickListener(this);

            // Each switch state is set before its listener is attached, so loading the saved value
            // neither writes it back nor shows the auto-update toast.
            binding.switch4.setChecked(SharedPreferencesTools.getAIPush());
            binding.switch4.setOnCheckedChangeListener(new OnSwitchAIPushChangeListener());
            binding.switch1.setChecked(SharedPreferencesTools.getAutoUpdate());
            binding.switch1.setOnCheckedChangeListener(new OnSwitchBtnChangeListener());
        } else {
            binding.viewFlipper.setDisplayedChild(1);
            binding.text7.setText("清空缓存");
            binding.itemLayout7.setOnClickListener(this);

            binding.itemLayout10.setOnClickListener(this);

            binding.text9.setText("正文字号");
            binding.itemLayout8.setOnClickListener(this);

            binding.itemLayout11.setOnClickListener(this);
            binding.text13.setText("视频自动播放");

            binding.switch3.setChecked(SharedPreferencesTools.getAIPush());
            binding.switch3.setOnCheckedChangeListener(new OnSwitchAIPushChangeListener());
            binding.switch2.setChecked(SharedPreferencesTools.getAutoUpdate());
            binding.switch2.setOnCheckedChangeListener(new OnSwitchBtnChangeListener());
        }
    }

    /**
     * Runs on the worker thread started by onClearCacheConfirmed; UI work is left to handler, and
     * only message 1 is sent from here.
     */
    private void clearCacheAndNotify() {
        DataCleanManager.clearAllCache(NewSettingActivity.this);
        handler.sendEmptyMessage(1);
    }

    /**
     * The wait dialog is shown first and is hidden later by handler. The WebView cache is cleared
     * on the calling thread, while the file cache is cleared on a new thread. The confirmation
     * dialog is then closed.
     */
    private void onClearCacheConfirmed(DialogInterface dialog, int keyCode) {
        showCustomDialog(R.string.please_wait);
        QbSdk.clearAllWebViewCache(BaseApplication.INSTANCE, true);
        new Thread(() -> clearCacheAndNotify()).start();
        dismissClearDialog();
    }

    private void onClearCacheCancelled(DialogInterface dialog, int keyCode) {
        dismissClearDialog();
    }

    /**
     * Returns false so the key event is not consumed and the dialog's own Back handling still
     * runs.
     */
    private boolean onClearDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissClearDialog();
        }
        return false;
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    private boolean onTitleLongClick(View v) {
        showBigScreenDialog();
        return false;
    }

    /**
     * Only an exact match opens EnvironmentActivity; any other input closes the prompt with no
     * feedback.
     */
    private void onPasswordEntered(String password) {
        if ("<debug-password>".equals(password)) {
            Intent intent = new Intent(mContext, EnvironmentActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Sets up the shared title bar. The top bar also gets the click listener so its taps reach the
     * counter in onClick.
     */
    private void init() {
        leftImage = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText("设置");
        titleView.setOnLongClickListener(v -> onTitleLongClick(v));
        leftImage.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.INVISIBLE);
        leftImage.setImageResource(R.mipmap.icon_back);
        leftImage.setOnClickListener(this);
        binding.getRoot().findViewById(R.id.top_bar).setOnClickListener(this);

        pushPrefs = getSharedPreferences("push", MODE_PRIVATE);
        pushPrefs.getBoolean(PUSH_ENABLE_KEY, true);

        // Cache size, text size label and version text are filled after setupSettingItems has
        // chosen the flipper child.
        refreshCacheSizeIfAllowed();
        applyTextSize(SharedPreferencesTools.getTextSize(this));
        showVersionInfo();
    }

    /**
     * Positive button of the big-screen dialog. The neutral button only dismisses, and the
     * negative one stores false.
     */
    private static void enableBigScreenMode(DialogInterface dialog, int which) {
        SharedPreferencesTools.setXhnBigScreenModeEnable(true);
    }

    private static void dismissBigScreenDialog(DialogInterface dialog, int which) {
        SafeDialogOper.safeDismissDialog((Dialog) dialog);
    }

    private static void disableBigScreenMode(DialogInterface dialog, int which) {
        SharedPreferencesTools.setXhnBigScreenModeEnable(false);
    }

    //语音列表点击回调
    private void onSpeechCallback(String tag, String content) {
        updateReporterName();
    }

    //关于我们--去操作
    private void openAboutPage() {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withBoolean("bAnim", true)
                .withString("url", getString(R.string.about_url))
                .withString("title", "关于示例新闻")
                .navigation();
    }

    /**
     * Same call as in showVersionInfo except the last two booleans are true here. The statistics
     * event is logged after the check is started.
     */
    private void checkForUpdate() {
        updateService.checkUpdate(this,
                AppConfigInstance.getInstance().getUpdateFlag(),
                false,
                true,
                true);
        Monitor.getInstance().onEvent("activity_personal_center_update");
    }

    private void openPrivacyPolicy() {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withBoolean("bAnim", true)
                .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhn_privacy_policy))
                .withString("title", "隐私政策").navigation();
    }

    /**
     * Request code 100 is matched in onRequestPermissionsResult, which opens the confirmation
     * dialog once permission is granted.
     */
    private void checkPermissionAndConfirmClear() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            Log.d("NewSettingActivity_TAG", "requestMyPermissions: " + "有写SD权限");
            showClearCacheDialog();
        }
    }

    private void showBigScreenDialog() {
        // When the flag is false, a long press on the title does nothing.
        if (BaseApplication.sIsXinhunan) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setMessage("是否开启大屏模式?")
                    .setTitle("设置")
                    .setPositiveButton("确定", (dialog, which) -> enableBigScreenMode(dialog,which))
                    .setNeutralButton("下次再说", (dialog, which) -> dismissBigScreenDialog(dialog,which))
                    .setNegativeButton("取消", (dialog, which) -> disableBigScreenMode(dialog,which));

            // Not cancelable, so the dialog closes only through one of its three buttons.
            builder.setCancelable(false);
            builder.show();
        }
    }

    private void showVersionInfo() {
        updateService.checkUpdate(this,
                AppConfigInstance.getInstance().getUpdateFlag(),
                false,
                false,
                false);

        // For example, version name 3.2.1 with code 321 gives "当前版本 V3.2.1 (321)", written to both
        // version labels.
        versionText = "当前版本 V" + Tools.getVersion() + " (" + Tools.getVersionCode() + ")";
        binding.text18.setText(versionText);
        binding.text12.setText(versionText);
    }

    private void updateReporterName() {
        // Index 1 of the voicer array is posted in TtsVoicerChangedEvent. Index 0 is cut before
        // its first "—", so "Name—details" displays as "新闻播报员：Name".
        ISpeechTtsToolsService speechTtsToolsService = RouteServiceManager.provide(ISpeechTtsToolsService.class, "/speech/speechservice");
        String announcerInfo[] = speechTtsToolsService.getCurrentVoicer(this);
        RxBus.getInstance().post(new TtsVoicerChangedEvent(announcerInfo[1]));
        String name = "新闻播报员：" + announcerInfo[0].substring(0, announcerInfo[0].indexOf("—"));
        binding.text3.setText(name);
    }

    private void chooseAnnouncer() {
        // AudioStopEvent is posted before the selection dialog opens. If the service is not
        // provided, no dialog appears, but the event has still been posted.
        RxBus.getInstance().post(new AudioStopEvent());
        ISpeechTtsToolsService speechTtsToolsService = RouteServiceManager.provide(ISpeechTtsToolsService.class, "/speech/speechservice");
        if (speechTtsToolsService != null) {
            speechTtsToolsService.showVoicerSelectDialog(NewSettingActivity.this, (tag, content) -> onSpeechCallback(tag, content));
        }
    }

    /**
     * 将fontsize的值转化为对应大小
     */
    public void applyTextSize(int fontsize) {
        // 0 maps to 小, 2 to 大 and 3 to 超大. Both 1 and any other value fall to 标准, so for example 7
        // shows 标准.
        switch (fontsize) {
            case 3:
                textSizeLabel = "超大";
                break;
            case 2:
                textSizeLabel = "大";
                break;
            case 0:
                textSizeLabel = "小";
                break;
            case 1:
            default:
                textSizeLabel = "标准";
        }
        binding.text8.setText(textSizeLabel);
    }

    @Subscribe
    public void onWordSizeEvent(WordSizeEvent tevent) {
        applyTextSize(tevent.wordSize);
    }

    /**
     * 是否是debug包
     *
     * @return true 表示是 debug 包
     */
    public boolean isDebuggable(Context ctx) {
        //  获取 Application 的信息，再根据 ApplicationInfo 的标志位判断是不是 debug 包
        boolean debuggable = false;
        // Any exception leaves debuggable false, which sends the fifteenth top-bar tap to the
        // password prompt.
        try {
            ApplicationInfo appInfo = ctx.getApplicationInfo();
            debuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception ex) {
        }
        return debuggable;
    }

    public void openFontSizeSettings() {
        Intent intent = new Intent(this, SettingFontSizeActivity.class);
        startActivity(intent);
        // The transition is applied right after startActivity so it animates this launch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
    }


    /**
     * The toast appears only when switching on, but the new value is saved in both directions.
     */
    public class OnSwitchBtnChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Toast.makeText(mContext, "开启后将自动下载并安装新版本", Toast.LENGTH_SHORT).show();
            }
            SharedPreferencesTools.setAutoUpdate(isChecked);
        }
    }

    /**
     * Saves the switch state directly, with no confirmation.
     */
    public class OnSwitchAIPushChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferencesTools.setAIPush(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each action is matched by the ids of both layout variants where they exist, so either
        // flipper child reaches the same handler.
        if (id == R.id.clear_cache_content_layout || id == R.id.cloud_clear_cache_content_layout) {
            checkPermissionAndConfirmClear();
            Monitor.getInstance().onEvent("activity_setting_cleancache");
        } else if (id == R.id.announcer_content_layout) {
            chooseAnnouncer();
            Monitor.getInstance().onEvent("personal_center_set_select_reporter");
        } else if (id == R.id.video_setting_layout || id == R.id.cloud_video_setting_layout) {
            startActivity(new Intent(this, AutoPlaySettingActivity.class));
        } else if (id == R.id.privacy_layout) {
            openPrivacyPolicy();
        } else if (id == R.id.agreement_layout) {
            openUserAgreement();
        } else if (id == R.id.copyright_layout) {
            openCopyright();
        } else if (id == R.id.about_us_layout) {
            openAboutPage();
        } else if (id == R.id.version_layout || id == R.id.cloud_version_layout) {
            checkForUpdate();
        } else if (id == R.id.cloud_font_size_layout) {
            openFontSizeSettings();
        } else if (id == R.id.common_left) {
            onBackPressed();
        } else if (id == R.id.top_bar) {
            // From the eleventh tap a toast shows the running count. At exactly 15, debuggable
            // builds open EnvironmentActivity directly and others get a password prompt. The count
            // then returns to 0, so another 15 taps are needed.
            clickCount++;
            if (clickCount > 10) {
                MyToast.show(mContext, "点击次数:" + clickCount);
            }
            if (clickCount == 15) {//进入测试环境
                if (!isDebuggable(mContext)) {//非调试包需输入密码
                // The prompt ignores Back and outside touches, and the confirmed text goes to
                // onPasswordEntered.
                new XPopup.Builder(mContext)
                            .isDestroyOnDismiss(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .autoOpenSoftInput(true)
                            .moveUpToKeyboard(true)
                            .asInputConfirm("请输入密码", null, null, "密码", (text) -> onPasswordEntered(text))
                            .show();
                } else {
                   Intent intent=new Intent(mContext, EnvironmentActivity.class);
                    startActivity(intent);
                }
                clickCount = 0;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set here, before setupSettingItems and init dereference it.
        binding = DataBindingUtil.setContentView(this, R.layout.new_setting_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.setting_activity_ll));
        // Registering here lets WordSizeEvent reach onWordSizeEvent until onDestroy unregisters.
        RxBus.getInstance().register(this);
        setupSettingItems();
        init();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The wait dialog is dismissed for every message before the switch, so success and
            // failure both end the wait.
            dismissCustomDialog();
            switch (msg.what) {
                case -99:
                case -1:
                    MyToast.show(NewSettingActivity.this, "清除缓存失败！");
                    break;
                case 1:
                    refreshCacheSize();//清除缓存成功后，刷新界面
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering first stops RxBus events from arriving while the activity is being torn
        // down.
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求清除缓存所需的存储权限
        if (requestCode == 100 && grantResults.length > 0) {
            // Any result other than PERMISSION_DENIED is treated as granted and opens the
            // confirmation dialog.
            if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                showClearCacheDialog();
            }
        }
    }
}
