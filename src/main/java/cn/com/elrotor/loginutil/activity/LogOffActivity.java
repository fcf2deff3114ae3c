/*
 * Closes the account in two steps inside one flipper. First the user must tick the notice. Then
 * comes the mobile number, a code sent to it, and the log-off request through LoginUtil. A
 * successful log-off closes the screen.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.databinding.LogoffActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * 注销账号: the notice, to be ticked; then the account's mobile and the code sent to it.
 */
public class LogOffActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Code type 4, used for log-off codes.
     */
    public static final String SMS_TYPE = "4";
    public BaseCallbackInterface<UserInfoPackage> smsCodeListener = new AccountListener(() -> {
    });
    /**
     * A successful log-off closes the screen; code requests leave it open.
     */
    public BaseCallbackInterface<UserInfoPackage> logOffListener = new AccountListener(this::finish);
    private LogoffActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LogoffActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initCommonTitleBar("注销账号", this);
        // The next, send-code and log-off buttons share one handler and are told apart by id.
        for (View view : new View[]{binding.nextBtn, binding.logoffCountdown, binding.logoffBtn}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The number comes from the registerName field and is read, trimmed, on every click.
        String phone = binding.registerName.getText().toString().trim();
        if (id == R.id.next_btn) {
            // An unticked box stops the move to step two with a toast, so the code and log-off
            // buttons are not reached.
            if (!binding.checkbox.isChecked()) {
                MyToast.show("请先阅读并同意注销须知");
                return;
            }
            // Child 1 is the step with the number and code fields; nothing here switches back to
            // child 0.
            binding.vfLogoff.setDisplayedChild(1);
        } else if (id == R.id.logoff_countdown) {
            LoginUtil.sendSmsCode(this, phone, SMS_TYPE);
        } else if (id == R.id.logoff_btn) {
            // The code is trimmed before the request.
            LoginUtil.logOff(this, phone, binding.registerVerCode.getText().toString().trim());
        } else if (id == R.id.common_left) {
            finish();
        }
    }
}
