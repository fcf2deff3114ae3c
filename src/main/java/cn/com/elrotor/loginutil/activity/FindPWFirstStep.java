/*
 * The first step of the password reset. It sends a reset code to the typed number through
 * LoginUtil. When that request succeeds, its listener opens FindPWSecondStep with the number and
 * closes this screen.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;

/**
 * 找回密码, first step: the registered mobile; once a code is sent there, the second step.
 */
public class FindPWFirstStep extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Code type 2; FindPWSecondStep also sends it when the user asks for the code again.
     */
    public static final String SMS_TYPE = "2";
    /**
     * phone() is read when the result arrives, not when the request was sent, so edits made in
     * between are what the second step gets.
     */
    public BaseCallbackInterface<UserInfoPackage> smsCodeListener = new AccountListener(() -> {
        startActivity(new Intent(this, FindPWSecondStep.class).putExtra("phone", phone()));
        // Finishing here means Back from the second step does not return to this screen.
        finish();
    });
    private EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain layout reached through findViewById, unlike the bound layouts of the other
        // account screens.
        setContentView(R.layout.find_pw_first_step_activity);
        initCommonTitleBar("找回密码", this);
        phoneEdit = findViewById(R.id.register_phonenum);
        findViewById(R.id.next_btn).setOnClickListener(this);
    }

    private String phone() {
        return phoneEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            // The number is sent as typed and trimmed; this screen does not check it first.
            LoginUtil.sendSmsCode(this, phone(), SMS_TYPE);
        } else if (v.getId() == R.id.common_left) {
            finish();
        }
    }
}
