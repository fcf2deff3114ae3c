/*
 * Shows the signed-in account's nickname and phone number and sends each row to its page: password
 * change, log-off, or sign-out through LoginUtil. onCreate wires the three rows to onClick once.
 * onResume rereads the stored user on every return, so changes made on the pages it opens are
 * shown when the user comes back. When no session is stored, it hands over to LoginActivity
 * instead.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 账号管理: the signed-in account, 修改密码, 注销账号 and 退出登录; signed out, sign-in first.
 */
@Route(path = "/user/managementactivity")
public class UserManagementActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Holds an AccountListener that is given this screen's finish as its action.
     */
    public BaseCallbackInterface<UserInfoPackage> loginOutListener = new AccountListener(this::finish);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_management_activity);
        initCommonTitleBar("账号管理", this);
        for (int id : new int[]{R.id.modify_pwd_tv, R.id.logoff_tv, R.id.login_out_btn}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return, so a session that ends while another page is open never leaves
        // this screen showing stale account rows.
        if (!SharedPreferencesTools.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing here means the sign-in page replaces this screen rather than sitting above
            // it, and the return skips the preference reads below.
            finish();
            return;
        }
        // An empty or missing mobile shows as 未绑定 rather than a blank after the label.
        String mobile = SharedPreferencesTools.getUserInfo("mobile");
        ((TextView) findViewById(R.id.account_tv)).setText("昵称：" + SharedPreferencesTools.getUserInfo("nickname"));
        ((TextView) findViewById(R.id.mobile_tv)).setText("手机号：" + (TextUtils.isEmpty(mobile) ? "未绑定" : mobile));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modify_pwd_tv) {
            startActivity(new Intent(this, PasswordModifyActivity.class));
        } else if (id == R.id.logoff_tv) {
            startActivity(new Intent(this, LogOffActivity.class));
        } else if (id == R.id.login_out_btn) {
            LoginUtil.loginOut(this);
        } else if (id == R.id.common_left) {
            // Besides the rows wired in onCreate, common_left also closes the screen.
            finish();
        }
    }
}
