/*
 * The second step of the password reset. It takes the number from the "phone" extra and sends the
 * code, the new password and that number to LoginUtil. A resend uses the first step's code type.
 * Only a successful reset closes the screen.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.databinding.AshenSettingFindPwSecondStepActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;

/**
 * 找回密码, second step: the code sent to the mobile (extra "phone") and the new password.
 */
public class FindPWSecondStep extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * A resent code only shows a toast; the screen stays open.
     */
    public BaseCallbackInterface<UserInfoPackage> smsCodeListener = new AccountListener(() -> {
    });
    /**
     * A successful reset closes the screen.
     */
    public BaseCallbackInterface<UserInfoPackage> findPwdListener = new AccountListener(this::finish);
    private AshenSettingFindPwSecondStepActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AshenSettingFindPwSecondStepActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initCommonTitleBar("设置新密码", this);
        binding.registerRegister.setOnClickListener(this);
        binding.registerCountdown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number is read from the intent on every click; without the extra it is null.
        String phone = getIntent().getStringExtra("phone");
        if (v.getId() == R.id.register_countdown) {
            // It uses FindPWFirstStep.SMS_TYPE so a resent code has the same type as the first
            // one.
            LoginUtil.sendSmsCode(this, phone, FindPWFirstStep.SMS_TYPE);
        } else if (v.getId() == R.id.register_register) {
            // The password is passed untrimmed, so spaces in it count; only the code is trimmed.
            LoginUtil.resetPassword(this, phone, binding.registerPwd.getText().toString(),
                    binding.registerVerCode.getText().toString().trim());
        } else if (v.getId() == R.id.common_left) {
            finish();
        }
    }
}
