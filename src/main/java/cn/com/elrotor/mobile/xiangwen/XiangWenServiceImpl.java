/*
 * Implements the XiangWenService contract by opening this module's screens, and is registered
 * through AutoService so callers can load it by its interface through ServiceLoader. Almost every
 * method builds an explicit Intent with extras and starts it from the application instance. Those
 * calls add FLAG_ACTIVITY_NEW_TASK because an activity started from a non-Activity context needs
 * it. openComplaintDetail instead starts from the tapped view's context without that flag. No
 * state is kept between calls.
 */
package cn.com.elrotor.mobile.xiangwen;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.router.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;
import cn.com.elrotor.mobile.xiangwen.interact.XiangWenInteractActivity;
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint.MyFollowedComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.search.XiangwenSearchFragment;

import com.google.auto.service.AutoService;

/*
 * 湘闻项目的 Service 提供
 */
@AutoService(XiangWenService.class)
public class XiangWenServiceImpl implements XiangWenService {

    @Override
    public Fragment getSearchFragment() {
        return new XiangwenSearchFragment();
    }

    @Override
    public boolean openMessagePage(String messageTagId, String type) {
        // Tag ids "1" to "4" each open a screen and return true; any other id opens nothing and
        // returns false, so the caller can handle it.
        if (messageTagId.equals("1")) {//我的投诉
            // Ids "1" and "3" open the same interact screen. Only the title and the int type extra
            // tell them apart: 0 here, and 1 for "3".
            Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenInteractActivity.class);
            intent.putExtra("title", "官方回复");
            intent.putExtra("type", 0);//我的投诉的官方回复
            intent.putExtra("messageTagId", messageTagId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
            return true;
        } else if (messageTagId.equals("2")) {//投诉进度
            Intent intent = new Intent(BaseApplication.INSTANCE, MyComplaintActivity.class);
            intent.putExtra("messageTagId", messageTagId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
            return true;
        } else if (messageTagId.equals("3")) {//互动消息
            Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenInteractActivity.class);
            intent.putExtra("title", "互动消息");
            intent.putExtra("messageTagId", messageTagId);
            intent.putExtra("type", 1);//互动消息
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
            return true;
        } else if (messageTagId.equals("4")) {//我的关注投诉
            Intent intent = new Intent(BaseApplication.INSTANCE, MyFollowedComplaintActivity.class);
            intent.putExtra("messageTagId", messageTagId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.INSTANCE.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void openComplaintList(String type, String title, String complaintType) {
        Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenComplaintListActivity.class);
        // The list intent is built before parsing, so it can still be used when type fails to
        // parse.
        try {
            //type 为 1 时进入市州选择
            if (Integer.parseInt(type) == 1) {
                // Type "1" goes to city selection instead and returns early. Only complaint_type
                // is passed there, and the title is dropped.
                Intent new_intent = new Intent(BaseApplication.INSTANCE, XiangWenCityTypeActivity.class);
                new_intent.putExtra("complaint_type", complaintType);
                new_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.INSTANCE.startActivity(new_intent);
                return;
            } else {
                // For example, type "3" becomes the int extra 3.
                intent.putExtra("type", Integer.parseInt(type));
            }
        } catch (NumberFormatException e) {
            // A non-numeric or null type lands here, and the list still opens with no type extra;
            // "abc" gives that result.
            e.printStackTrace();
        }
        // An empty or null title is left out, so no title extra is sent.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("complaint_type", complaintType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }

    @Override
    public void openComplaint(String complaintType) {
        Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenComplaintTypeActivity.class);
        intent.putExtra("complaint_type", complaintType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }

    @Override
    public void openMyMessage(String needLogin) {
        Intent intent = new Intent(BaseApplication.INSTANCE, XiangWenMyMessageActivity.class);
        // needLogin is sent as a String extra, not a boolean.
        intent.putExtra("needLogin", needLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.INSTANCE.startActivity(intent);
    }

    @Override
    public void openComplaintDetail(View view, String id, String type, String url, String title) {
        // Started from the view's context, so no NEW_TASK flag is added. Here type is passed as a
        // String, unlike the int type extra used for the list screen.
        Intent intent_item = new Intent(view.getContext(), XiangWenDetailActivity.class);
        intent_item.putExtra("id", id);
        intent_item.putExtra("type", type);
        intent_item.putExtra("url", url);
        intent_item.putExtra("title", title);
        intent_item.putExtra("is_complaint", true);
        view.getContext().startActivity(intent_item);
    }
}
