/*
 * Popup that reports points just earned: a message, a highlighted "+number" plus the points name,
 * and a fixed invitation line. Tapping the card opens the points web page, the popup closes itself
 * after 3.5 seconds, and a touch released outside the content closes it when
 * dismiss-on-outside-touch is set.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.appinfo.AppInfoBean;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class PointsToastMsgPopup extends PositionPopupView {

    public PointsToastMsgPopup(@NonNull Context context, String msg, int number) {
        super(context);
        ((TextView)findViewById(R.id.toast_text)).setText(msg);
        ((TextView)findViewById(R.id.toast_highlight_text)).setText("+"+number+ AppPointsInfo.getInstance().getPointsName());
        ((TextView)findViewById(R.id.get_points)).setText("，领取兑好礼");
        findViewById(R.id.card_id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when app info JSON is stored does a tap open the points URL and dismiss;
                // with none stored the tap does nothing and the popup waits for its timer.
                String appInfo = AppInfoManager.INSTANCE.getAppInfoJson();
                if (!TextUtils.isEmpty(appInfo)) {
                    AppInfoBean.DataBean appInfoBean = GsonUtils.fromLocalJson(appInfo, AppInfoBean.DataBean.class);
                    ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", appInfoBean.getPointsUrl())
                        .navigation();
                    PointsToastMsgPopup.this.dismiss();
                }
            }
        });
        // 3.5秒后隐藏
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 3500 ms after construction whether or not the user tapped, so dismiss
                // may be called on a popup that is already closed.
                PointsToastMsgPopup.this.dismiss();
            }
        }, 3500);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.usergrow_toast;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling runs first. The method then returns true for every event, so no touch
        // passes to views beneath the popup through this method.
        super.onTouchEvent(event);
        Rect rect = new Rect();
        getPopupContentView().getGlobalVisibleRect(rect);
        // 点击Popup外部抬起时关闭
        if (!XPopupUtils.isInRect(event.getX(), event.getY(), rect)) {
            // Only the release of an outside touch closes the popup, and only when PointGetToast
            // set dismissOnTouchOutside, which it does.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            }
        }
        return true;
    }
}
