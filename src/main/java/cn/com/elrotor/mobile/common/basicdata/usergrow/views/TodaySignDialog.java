/*
 * Runs the daily sign-in prompt for an activity and always ends by calling the caller's
 * DialogDismissCallBack. With points disabled the callback fires at once. A guest sees at most one
 * "log in to get points" dialog per day, and only if points rule "1" exists; a preference keyed by
 * the date records that it was shown. A logged-in user triggers at most one sign-in points request
 * per day per mobile number, and the callback fires right away. The static dialog field is shared
 * across calls.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.DialogDismissCallBack;
import cn.com.elrotor.mobile.common.databinding.UsergrowTodaySignSuccessBinding;

import com.alibaba.android.arouter.launcher.ARouter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TodaySignDialog {

    /**
     * Joined to today's date string to form the guest's once-a-day preference key.
     */
    private static final String PROMPT_PREFIX = "un_login_user_dialog_prompt_prefix";
    /**
     * Holds the dialog while it is shown. The button handlers dismiss whatever it refers to when
     * they are clicked; it is cleared once the dialog is dismissed.
     */
    private static AlertDialog dialog;

    /**
     * 获取当前日期（一天）
     */
    public static String getTodayDate() {
        // The pattern gives day, abbreviated month and four-digit year, with the month name in the
        // default locale, so every key built from it changes at local midnight.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        String today = formatter.format(date);
        return today;
    }

    /**
     * 签到对话弹框方法。
     * 未登陆时每天只提示一次登陆领取积分；已登陆时每天只请求一次签到积分接口。
     */
    public static void showSignDialog(Activity activity,DialogDismissCallBack callBack){
        // 不加载积分任务功能时直接回调
        if(AppInfoManager.INSTANCE.isPointsEnabled()==true){
            // Guest branch: shows a dialog pointing to login instead of requesting points.
            if(SharedPreferencesTools.isLogin()==false){
                // 积分任务配置中没有“1”这个任务
                if( AppPointsInfo.getInstance().hasRule("1")==false){
                    callBack.onDismiss();
                    return;
                }

                String promptData = PROMPT_PREFIX + getTodayDate();// 设置提示过后的数据
                // Any non-empty value under today's key means the prompt has already been shown
                // today; the stored text itself is never checked.
                if(!TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(promptData, ""))){
                    // 今天已经提示过
                    callBack.onDismiss();
                    return;
                }

                // Inflated from the application context with no parent, then given to the dialog
                // as its view.
                LayoutInflater mInflater = (LayoutInflater) BaseApplication.INSTANCE
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                UsergrowTodaySignSuccessBinding signSuccessDatabinding = DataBindingUtil.inflate(
                        mInflater, R.layout.usergrow_today_sign_success, null, false);
                // 没有登陆成功的签到
                signSuccessDatabinding.pointsText.setText("恭喜您，获得"+AppPointsInfo.getInstance().getPointsDisplay());

                // The builder needs the activity; the application context used for inflation
                // cannot host a dialog window.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                signSuccessDatabinding.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check covers a click that arrives after the dismiss listener
                        // has cleared the field.
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        // dismiss does not fire the cancel listener, so clicking a button calls
                        // the callback once, from here.
                        callBack.onDismiss();
                    }
                });
                signSuccessDatabinding.loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the login route before closing the dialog; the callback still
                        // runs, because the guest flow ends here either way.
                        ARouter.getInstance().build("/user/login")
                                .navigation();
                        if(dialog!=null){
                            dialog.dismiss();
                        }
                        callBack.onDismiss();
                    }
                });
                builder.setView(signSuccessDatabinding.getRoot());

                dialog = builder.create();
                // Back press or outside touch cancels the dialog, and this path reports the end to
                // the caller in place of the button handlers.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        callBack.onDismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        // Clears the field only if it still refers to this dialog, so a dismiss
                        // arriving late from an older dialog cannot drop a newer one.
                        if(dialog==d){
                            dialog = null;
                        }
                    }
                });
                //设置背景透明
                Window window = dialog.getWindow();
                // A fully transparent background lets the inflated layout supply its own shape
                // instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
                // The day's mark is written right after show, so a guest who closes the dialog at
                // once is still not prompted again that day.
                dialog.show();

                // 记录今天已提示
                SharedPreferencesTools.setCommonDataString(promptData,"un_login_user_dialog_prompted");

            }else{
                // 登陆状态下，每天请求一次签到积分接口
                String today_mobile_sign_sp = SharedPreferencesTools.getUserInfo("mobile")+getTodayDate();
                // The key joins the stored mobile number and the date, so each account gets one
                // request per day. The mark is saved as soon as the request is sent, not on
                // success, so a failed request is not retried that day.
                if(TextUtils.isEmpty(SharedPreferencesTools.getCommonDataString(today_mobile_sign_sp, ""))){
                    PointsApiUtil.requestPoints("1");
                    SharedPreferencesTools.setCommonDataString(today_mobile_sign_sp,"login_points_api_requested");
                }

                // The callback does not wait for the points request; its result shows up later as
                // a toast.
                callBack.onDismiss();
            }
        }else {
            // Points disabled: no dialog and no request, only the callback.
            callBack.onDismiss();
        }
    }
}
