/*
 * Static helpers for the base module: they read app, device and screen facts, convert units, check
 * strings and network state, hide the keyboard, name files and draw QR codes. Methods without a
 * Context get one from getContext. getVersion and getVersionCode share getPackageInfo, and
 * get_zhuanti_image_height builds on get_screenWidth. The only mutable shared state is
 * sLastFileNameTime, which is read and written only inside the synchronized getNextFileName.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 通用工具类。Methods without a Context argument use the application context.
 */
public class Tools {

    /**
     * Both patterns are used with matches(), so the whole string must fit: an optional leading
     * minus, then digits. "+3", " 3" and "" fail.
     */
    private static final Pattern INTEGER_PATTERN = Pattern.compile("-?\\d+");
    /**
     * Whole numbers match too, so "12" passes both isNumber and isFloatNumber.
     */
    private static final Pattern FLOAT_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");

    /**
     * Side of the bitmap createQRCode returns, in pixels.
     */
    private static final int QR_CODE_SIZE = 500;

    /**
     * The last time getNextFileName used, so two calls in the same millisecond still differ.
     */
    private static long sLastFileNameTime;

    private static Context getContext() {
        return ComposeBaseApplication.Companion.getApplication();
    }

    /**
     * 读取资源数组中的图片资源id，例如R.array.guide_bg_list
     */
    public static int[] getMipmapArrayToRes(Context context, int arrayResId) {
        // The result has one slot per typed-array entry. An entry that is not a resource becomes
        // 0, the default passed to getResourceId.
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayResId);
        int[] resIds = new int[typedArray.length()];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        // Recycling must come after the loop, because a recycled TypedArray can no longer be read.
        // The returned int array does not depend on it.
        typedArray.recycle();
        return resIds;
    }

    /**
     * 是否开启了大屏模式（设置页长按标题开启）
     */
    public static boolean isBigScreen() {
        return SharedPreferencesTools.isXhnBigScreenModeEnable();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * 当前版本名，例如 4.2.0；取不到时为空字符串
     */
    public static String getVersion() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    /**
     * 当前版本号；取不到时为0
     */
    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * A NameNotFoundException is printed and turned into null. getVersion maps that null to "" and
     * getVersionCode maps it to 0.
     */
    private static PackageInfo getPackageInfo() {
        try {
            Context context = getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        // ANDROID_ID can come back null. It is mapped to "", so callers never receive null.
        String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static int get_screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int get_screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 专题头图高度：按屏幕宽度2:1计算
     */
    public static int get_zhuanti_image_height(Context context) {
        // This is integer division: a width of 1080 px gives 540, and 1081 px also gives 540.
        return get_screenWidth(context) / 2;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, so the result is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态栏高度，单位px；系统未提供时为0
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, so only a positive id
        // is read.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否为整数字符串，例如 "12"、"-3"
     */
    public static boolean isNumber(String str) {
        // Null gives false instead of throwing. "-12" passes; "1.0" does not.
        return str != null && INTEGER_PATTERN.matcher(str).matches();
    }

    /**
     * 是否为数字字符串，整数或小数，例如 "12"、"12.7"
     */
    public static boolean isFloatNumber(String str) {
        // The fraction needs digits on both sides of the dot: ".5" and "5." fail.
        return str != null && FLOAT_PATTERN.matcher(str).matches();
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnMainThread() {
        // A thread without a Looper gets null from myLooper, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view's token is used, so the keyboard can still be
        // closed for the window.
        IBinder token = focus != null ? focus.getWindowToken() : activity.getWindow().getDecorView().getWindowToken();
        manager.hideSoftInputFromWindow(token, 0);
    }

    /**
     * 根据图片路径得到待上传的文件
     */
    public static File getImgFile(String path) {
        return new File(path);
    }

    /**
     * 生成一个不重复的文件名，例如 20221108_153012_123.jpg
     *
     * @param suffix 后缀，包含点，例如 ".jpg"
     */
    public static synchronized String getNextFileName(String suffix) {
        long time = System.currentTimeMillis();
        // The name must never repeat within the process. If the clock reads ...123 on two calls,
        // or goes backwards, the later call uses ...124.
        if (time <= sLastFileNameTime) {
            time = sLastFileNameTime + 1;
        }
        sLastFileNameTime = time;
        // A new formatter is created on each call. It uses the device's default time zone, and the
        // suffix is appended as given, dot included.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(time)) + suffix;
    }

    /**
     * 生成二维码图片；内容为空或生成失败时返回null
     */
    public static Bitmap createQRCode(String content) {
        // null and "" both return null before any encoding happens.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hints);
            // The size is read from the matrix rather than from QR_CODE_SIZE, because the writer
            // returns a larger matrix when the code needs more modules than the requested size
            // holds.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The layout is row-major: pixel (x, y) sits at y * width + x, matching the
                    // stride passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
