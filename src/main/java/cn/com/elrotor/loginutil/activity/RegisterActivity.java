/*
 * Registers a new account from a mobile number, a code sent to it and a password. It hands both
 * the code request and the registration to LoginUtil. The outcomes arrive on AccountListener
 * fields, which show the server's message. Registration and social login close the screen on
 * success; a code request leaves it open.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.databinding.BindPhoneActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;

/**
 * 注册: the mobile, the code sent to it and a password; registered, the user is signed in.
 */
public class RegisterActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Code type 1, used for registration codes.
     */
    public static final String SMS_TYPE = "1";
    public BaseCallbackInterface<UserInfoPackage> registerListener = new AccountListener(this::finish);
    /**
     * Like registerListener, this closes the screen on success.
     */
    public BaseCallbackInterface<UserInfoPackage> socialLoginListener = new AccountListener(this::finish);
    /**
     * A sent code only shows a toast, so the user stays to type it.
     */
    public BaseCallbackInterface<UserInfoPackage> smsCodeListener = new AccountListener(() -> {
    });
    private BindPhoneActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindPhoneActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initCommonTitleBar("注册", this);
        // The shared button's label is set to 注册 here.
        binding.bindButton.setText("注册");
        binding.bindButton.setOnClickListener(this);
        binding.registerCountdown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trimmed number is read on each click, so the code request and the registration use
        // the field's current text.
        String phone = binding.registerPhonenum.getText().toString().trim();
        if (v.getId() == R.id.register_countdown) {
            LoginUtil.sendSmsCode(this, phone, SMS_TYPE);
        } else if (v.getId() == R.id.bind_btn) {
            // The number is passed both as the second and the last argument. The password is
            // untrimmed and the code trimmed.
            LoginUtil.registerAccount(this, phone, binding.registerPwd.getText().toString(),
                    binding.registerVerCode.getText().toString().trim(), phone);
        } else if (v.getId() == R.id.common_left) {
            finish();
        }
    }
}
