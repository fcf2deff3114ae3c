/*
 * The sign-in screen. Account sign-in and the three third-party sign-ins all go through LoginUtil.
 * A successful result runs signedIn through loginListener, which answers a caller that asked and
 * closes the screen. Register, the password reset and the user agreement are opened from here.
 * Results from other screens are passed on to the Umeng share API, which third-party sign-in
 * needs.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.databinding.XhncloudLoginActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.widget.MyToast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录: mobile and password, or a third-party account; links to register and to the password
 * reset. Signed in, the screen closes (with RESULT_OK for a caller that asked, isCallBack).
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Every sign-in path shares this listener, so each success ends in signedIn.
     */
    public BaseCallbackInterface<UserInfoPackage> loginListener = new AccountListener(this::signedIn);
    private XhncloudLoginActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = XhncloudLoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title comes from a string resource rather than a literal.
        initCommonTitleBar(getString(R.string.login), this);
        // All seven views share onClick and are told apart by id.
        for (View view : new View[]{binding.login, binding.loginRegister, binding.loginForgotPw, binding.loginWeixin,
                binding.loginQq, binding.loginSina, binding.tvAgreement}) {
            view.setOnClickListener(this);
        }
    }

    /**
     * A caller that started the screen with isCallBack true gets RESULT_OK; other callers get no
     * result set here.
     */
    private void signedIn() {
        if (getIntent().getBooleanExtra("isCallBack", false)) {
            // setResult comes before finish so the result is delivered with the closing activity.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login) {
            // The number is trimmed but the password is not, so spaces in a password are kept.
            String user = binding.loginUsername.getText().toString().trim();
            String password = binding.loginPassword.getText().toString();
            // A number of only spaces becomes empty after trimming, so it shows this toast and
            // sends no request.
            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
                MyToast.show("请输入手机号和密码");
                return;
            }
            LoginUtil.loginWithAccount(this, user, password);
        } else if (id == R.id.login_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.login_forgotPw) {
            startActivity(new Intent(this, FindPWFirstStep.class));
        } else if (id == R.id.login_weixin) {
            // Each third-party button differs only in the SHARE_MEDIA platform given to LoginUtil.
            LoginUtil.loginWithThirdParty(this, SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.login_qq) {
            LoginUtil.loginWithThirdParty(this, SHARE_MEDIA.QQ);
        } else if (id == R.id.login_sina) {
            LoginUtil.loginWithThirdParty(this, SHARE_MEDIA.SINA);
        } else if (id == R.id.tvAgreement) {
            // The agreement opens in the web page route, with its address from resources and a
            // fixed title.
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", getString(R.string.xhn_user_agreement_url))
                    .withString("title", "用户协议").navigation();
        } else if (id == R.id.common_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to UMShareAPI after super, so a third-party sign-in that returns
        // through an activity result can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
