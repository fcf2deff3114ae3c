/*
 * Registered through AutoService as an application init hook that sets up third-party sharing once
 * the user has accepted the privacy terms, and only in the main process. It creates the UMShareAPI
 * instance and reads AES-encrypted WeChat, Sina Weibo and QQ credentials from string resources. It
 * decrypts each one with the static decrypt and passes them to initPlatformConfig, which registers
 * them with PlatformConfig. UmengService uses the same decrypt to get the WeChat app id. The
 * privacy-denied callback and the either-way callback do nothing.
 */
package com.elrotor.xhn.social_sdk_library;

import android.util.Log;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Tools;

import com.google.auto.service.AutoService;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

@AutoService(IApplicationInitHandler.class)
public class UMengShareApplicationInitHandler implements IApplicationInitHandler {


    /**
     * AES加密的key 所有都使用这个
     */
    private static final String AES_KEY = "YOUR_16_BYTE_KEY";

    /*
     * AES 解码
     */
    public static String decrypt(String string){
        // Any failure is printed and turned into an empty string, so callers get "" instead of an
        // exception. This covers a null input, malformed Base64 and bad padding. Bytes are
        // converted with the platform default charset in both directions.
        try{
            return new String(AesUtil.decrypt(string.getBytes(), AES_KEY.getBytes(), AES_KEY.getBytes(), "AES/CBC/PKCS5Padding"));

        }  catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
    /*
     * AES 加码
     */
    private String encrypt(String string, String string2){
        try{
            byte[] bytes = AesUtil.encrypt(string2.getBytes(), AES_KEY.getBytes(), AES_KEY.getBytes(), "AES/CBC/PKCS5Padding");
            // Logs the ciphertext formatted as an Android string resource entry, which is the form
            // in which onApplicationInitWithPrivacyAgreed reads its encrypted values.
            Log.e("xxxxxxxxx", "<string name=\"" + string + "\">" + new String(bytes) + "</string>");
            return new String(bytes);
        }  catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    private static void initPlatformConfig(String WX_APP_ID,String WX_APP_SECRET,
                                           String SINA_APP_ID, String SINA_APP_SECRET,String SINA_WEBURL,
                                           String QQ_APP_ID, String QQ_APP_SECRET,
                                           String DOWNLOAD_URL){
        ShareConfig.downloadUrl = DOWNLOAD_URL;

        PlatformConfig.setWeixin(WX_APP_ID, WX_APP_SECRET);
        // WeChat, Sina Weibo and QQ all get the same FileProvider authority, built from the
        // package name plus ".fileprovider".
        PlatformConfig.setWXFileProvider(Tools.getPackageName() + ".fileprovider");
        //设置新浪的appKey和重定向地址
        PlatformConfig.setSinaWeibo(SINA_APP_ID, SINA_APP_SECRET,SINA_WEBURL);
        PlatformConfig.setSinaFileProvider(Tools.getPackageName() + ".fileprovider");
        PlatformConfig.setQQZone(QQ_APP_ID,QQ_APP_SECRET);
        PlatformConfig.setQQFileProvider(Tools.getPackageName() + ".fileprovider");
        Tencent.setIsPermissionGranted(true);

    }
    @Override
    public void onApplicationInitWithPrivacyAgreed(ComposeBaseApplication application, boolean isApplicationMainProcess) {
        // Other processes skip all SDK setup.
        if(isApplicationMainProcess){

            //友盟分享
            UMShareAPI.get(BaseApplication.INSTANCE);
            // The six credentials are decrypted, but the download URL is read as plain text. A
            // credential that fails to decrypt reaches PlatformConfig as an empty string and does
            // not stop startup.
            initPlatformConfig(decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.WX_APPID)),decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.WX_APPSECRET)),
                    decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.SINA_APPID)),decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.SINA_APPSECRET)),"http://sns.whalecloud.com",
                    decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.QQ_APPID)),decrypt(BaseApplication.INSTANCE.getResources().getString(R.string.QQ_APPSECRET))
                    , BaseApplication.INSTANCE.getResources().getString(R.string.DOWNLOAD_URL));
        }
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(ComposeBaseApplication application) {

    }

    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(ComposeBaseApplication application) {

    }
}
