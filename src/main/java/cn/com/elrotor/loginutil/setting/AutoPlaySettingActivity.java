/*
 * Screen with one switch for video auto-play. The switch starts from the stored value, and each
 * toggle is written at once, so there is no save step and leaving the screen keeps the choice.
 */
package cn.com.elrotor.loginutil.setting;

import android.os.Bundle;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 视频自动播放: one switch over the stored auto_play_video setting.
 */
public class AutoPlaySettingActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_play_setting_activity);
        SwitchButton autoPlay = findViewById(R.id.auto_play_switch);
        autoPlay.setChecked(SharedPreferencesTools.getAutoPlayVideo());
        // The stored value changes on every toggle, not when the screen closes.
        autoPlay.setOnCheckedChangeListener((buttonView, isChecked) -> SharedPreferencesTools.setAutoPlayVideo(isChecked));
    }
}
