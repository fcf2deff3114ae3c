/*
 * Changes the password of the signed-in user. It checks that the two new entries match before
 * handing the old and new passwords to LoginUtil, and closes on success. A toggle switches all
 * three fields between hidden and plain text.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.databinding.XhnActivityPasswordModifyBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * 修改密码: the old password and the new one twice.
 */
public class PasswordModifyActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Only a successful change closes the screen; a failure shows the message and stays.
     */
    public BaseCallbackInterface<UserInfoPackage> modifyPwdListener = new AccountListener(this::finish);
    private XhnActivityPasswordModifyBinding binding;
    /**
     * Whether the password fields show plain text; it starts false and flips on each tap of the
     * toggle.
     */
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = XhnActivityPasswordModifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initCommonTitleBar("修改密码", this);
        binding.okButton.setOnClickListener(this);
        binding.showPasswordText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_pwd_modify_ok_btn) {
            String newPassword = binding.newPasswordEdit1.getText().toString();
            // The check is exact and untrimmed, so "abc " and "abc" count as different and no
            // request is sent.
            if (!newPassword.equals(binding.newPasswordEdit2.getText().toString())) {
                MyToast.show("两次输入的新密码不一致");
                return;
            }
            // Both passwords go through untrimmed, matching how they were typed.
            LoginUtil.modifyPassword(this, binding.oldPasswordEdit.getText().toString(), newPassword);
        } else if (id == R.id.tv_show_pwd) {
            shown = !shown;
            for (EditText edit : new EditText[]{binding.oldPasswordEdit, binding.newPasswordEdit1, binding.newPasswordEdit2}) {
                // The class and the variation are combined; with shown true each field gets
                // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, otherwise the hidden
                // password variation.
                edit.setInputType(InputType.TYPE_CLASS_TEXT | (shown ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            }
        } else if (id == R.id.common_left) {
            finish();
        }
    }
}
