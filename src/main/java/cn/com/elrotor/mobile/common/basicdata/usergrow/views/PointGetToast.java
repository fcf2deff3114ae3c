/*
 * Shows the points-earned popup over the activity that ForegroundManager reports as current. The
 * popup sits lower by the y400 dimension, has no shadow, and passes touches through to the page
 * underneath.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;

import com.lxj.xpopup.XPopup;

public class PointGetToast {
    /**
     * 积分获得弹出
     * @param msg    提示文字
     * @param number 积分数
     */
    public static void show(String msg, int number) {
        // Any exception thrown while building or showing the popup is printed and swallowed, so it
        // never reaches the network callback that calls show.
        try {
            new XPopup.Builder(ForegroundManager.getInstance().getCurrentActivity())
                .isDestroyOnDismiss(true)
                .isClickThrough(true)
                .dismissOnTouchOutside(Boolean.TRUE)
                .offsetY(BaseApplication.INSTANCE.getResources().getDimensionPixelOffset(R.dimen.y400))
                .hasShadowBg(Boolean.FALSE)
                .asCustom(new PointsToastMsgPopup(ForegroundManager.getInstance().getCurrentActivity(), msg, number))
                .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
