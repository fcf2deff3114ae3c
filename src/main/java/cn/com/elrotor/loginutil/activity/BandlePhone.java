/*
 * Lets a signed-in user request a code for a mobile number and then bind that number with the
 * code. The code request and the bind are both handed to LoginUtil. Their outcomes arrive on two
 * AccountListener fields, each showing a toast. Only the bind closes the screen on success.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.databinding.XhnBindPhoneActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 绑定手机: a mobile and the code sent to it, bound to the signed-in user (no password here).
 */
@Route(path = "/user/bandlephone")
public class BandlePhone extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * The code type sent with this screen's code requests; register uses 1, the password reset 2
     * and log-off 4.
     */
    public static final String SMS_TYPE = "3";
    /**
     * On success it runs nothing, so the screen stays open for the code to be typed.
     */
    public BaseCallbackInterface<UserInfoPackage> smsCodeListener = new AccountListener(() -> {
    });
    /**
     * A successful bind closes the screen.
     */
    public BaseCallbackInterface<UserInfoPackage> socialLoginListener = new AccountListener(this::finish);
    private XhnBindPhoneActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = XhnBindPhoneActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initCommonTitleBar("绑定手机号", this);
        // The second step of the shared layout is hidden, leaving the mobile and code rows.
        binding.registerStep2Layout.setVisibility(View.GONE);
        // The button's label is set here rather than taken from the layout.
        binding.bindButton.setText("绑定");
        binding.bindButton.setOnClickListener(this);
        binding.registerCountdown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trimmed number is read on each click, so a resend uses whatever is in the field at
        // that moment.
        String phone = binding.registerPhoneEdit.getText().toString().trim();
        if (v.getId() == R.id.register_countdown) {
            LoginUtil.sendSmsCode(this, phone, SMS_TYPE);
        } else if (v.getId() == R.id.bind_btn) {
            // Only the number and the trimmed code carry values; the six arguments between them
            // are empty strings.
            LoginUtil.bindPhoneWithSocialAccount(this, phone, "", "", "", "", "", "",
                    binding.registerVerCodeEdit.getText().toString().trim());
        } else if (v.getId() == R.id.common_left) {
            // This is the title bar's left view, which reaches this handler because the screen was
            // passed to initCommonTitleBar.
            finish();
        }
    }
}
