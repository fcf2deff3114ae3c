/*
 * Provides a debug settings screen, backed by default SharedPreferences, for choosing the network
 * environment, a test channel interface and a skin, and for opening debug web pages or a location
 * picker. Static helpers read the stored environment and channel values, treating "2" as test and
 * anything else as the normal setting. onCreate records the values present when the screen opens
 * in static fields, and the inner fragment compares new selections against them to decide whether
 * to show a restart notice. Skin clicks store 0, 1 or 2 under the skin key through
 * SharedPreferencesTools.
 */
package cn.com.elrotor.mobile.network.environment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.network.R;

import com.alibaba.android.arouter.launcher.ARouter;

public class EnvironmentActivity extends BaseSlideBackActivity {
    //选择网络环境KEY
    public static final String KEY_ENVIRONMENT_TYPE = "network_environment_type";
    //选择频道接口KEY
    public static final String KEY_CHANGE_DINGYUE_DEMO = "change_dingyue_demo";
    //TBS DEBUG KEY
    public static final String KEY_TBS_DEBUG = "tbs_debug";
    //VocJS DEBUG KEY
    public static final String KEY_VOCJS_DEBUG = "vocjs_debug";
    //Scheme DEBUG KEY
    public static final String KEY_SCHEME_DEBUG = "scheme_debug";
    //更改定位 DEBUG KEY
    public static final String KEY_CHANGE_LOCATION = "change_location";
    //选择灰色皮肤 DEBUG KEY
    public static final String KEY_GRAY_SKIN = "gray_skin";
    //选择红色皮肤 DEBUG KEY
    public static final String KEY_RED_SKIN = "red_skin";
    //选择默认皮肤 DEBUG KEY
    public static final String KEY_DEFAULT_SKIN = "default_skin";
    //初始化的值
    private static String environmentTypeAtStart = "";
    /**
     * Both fields are static so the static fragment class can read them. They stay "" until
     * onCreate runs, so a comparison made before that treats any value as a change.
     */
    private static String dingyueDemoAtStart = "";
    //皮肤的key，这里存的是 int
    public static final String KEY_SKIN_PREF = "skin_pref_key";

    //是否使用频道测试接口
    public static boolean isDingyueDemoOn() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.INSTANCE);
        // A missing key falls back to "1", the non-test value. Only "2", case-insensitively,
        // enables the test interface, so "1" or "3" returns false.
        String dingyueDemoType = sharedPreferences.getString(KEY_CHANGE_DINGYUE_DEMO, "1");
        if ("2".equalsIgnoreCase(dingyueDemoType)) {
            //测试
            return true;
        } else {
            return false;
        }
    }

    //是否为正式网络
    public static boolean isDefaultEnvironment() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.INSTANCE);
        String environmentname = sharedPreferences.getString(KEY_ENVIRONMENT_TYPE, "1");
        // Only "2" means the test environment; every other stored value, including the default
        // "1", counts as the formal one.
        return !("2".equalsIgnoreCase(environmentname));
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with finish() rather than delegating to the superclass back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 在Activity中显示fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new MyPreferenceFragment()).commit();
        // Snapshot of the values when the screen opens; onPreferenceChange compares new selections
        // against these to decide whether to warn about a restart.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.INSTANCE);
        environmentTypeAtStart = sharedPreferences.getString(KEY_ENVIRONMENT_TYPE, "1");
        dingyueDemoAtStart = sharedPreferences.getString(KEY_CHANGE_DINGYUE_DEMO, "1");
    }

    /**
     * Inflates the preference XML, registers itself as change listener for the environment and
     * channel keys, and attaches click handlers for the debug, location and skin entries.
     */
    public static class MyPreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.environment_preference);
            // findPreference returns null for a key absent from the XML, and the listener call
            // below would then throw, so every key used here must exist in environment_preference.
            Preference button = findPreference(KEY_ENVIRONMENT_TYPE);
            button.setOnPreferenceChangeListener(this);

            Preference tbsdebug = findPreference(KEY_TBS_DEBUG);
            tbsdebug.setOnPreferenceClickListener((preference) -> openTbsDebug(preference));

            //选择接口
            button = findPreference(KEY_CHANGE_DINGYUE_DEMO);
            // The same variable is reused for the channel preference, which shares this change
            // listener with the environment one.
            button.setOnPreferenceChangeListener(this);
            //vocjs
            Preference vocjsdebug = findPreference(KEY_VOCJS_DEBUG);
            vocjsdebug.setOnPreferenceClickListener((preference) -> openVocJsDebug(preference));
            //scheme
            Preference schemedebug = findPreference(KEY_SCHEME_DEBUG);
            schemedebug.setOnPreferenceClickListener((preference) -> openSchemeDebug(preference));
            //Location
            Preference locationdebug = findPreference(KEY_CHANGE_LOCATION);
            locationdebug.setOnPreferenceClickListener((preference) -> openLocationChoice(preference));
            //默认皮肤
            Preference defaultSKinPre = findPreference(KEY_DEFAULT_SKIN);
            defaultSKinPre.setOnPreferenceClickListener((preference) -> setDefaultSkin(preference));
            //红色皮肤
            Preference redSKinPre = findPreference(KEY_RED_SKIN);
            redSKinPre.setOnPreferenceClickListener((preference) -> setRedSkin(preference));
            //灰色
            Preference graySKin = findPreference(KEY_GRAY_SKIN);
            graySKin.setOnPreferenceClickListener((preference) -> setGraySkin(preference));

        }


        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Toasts only when the choice differs, case-insensitively, from the onCreate snapshot.
            // For example, starting at "1" and selecting "2" shows the notice, while switching
            // back to "1" shows nothing.
            if (preference.getKey().equals(KEY_ENVIRONMENT_TYPE) && !environmentTypeAtStart.equalsIgnoreCase(String.valueOf(newValue))) {
                Toast.makeText(getContext(), "您已经成功切换网络环境，退出当前页面APP将会重启切换环境！", Toast.LENGTH_SHORT).show();
            } else if (preference.getKey().equals(KEY_CHANGE_DINGYUE_DEMO) && !dingyueDemoAtStart.equalsIgnoreCase(String.valueOf(newValue))) {
                Toast.makeText(getContext(), "您已经成功切换频道测试接口，退出当前页面APP将会重启切换！", Toast.LENGTH_SHORT).show();
            }
            // Returning true lets the preference persist the new value whether or not a toast was
            // shown.
            return true;
        }

        private static boolean openTbsDebug(Preference preference) {
            // The three debug entries route to the same web page path with an animation flag, URL
            // and title; returning true marks the click as handled.
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", "http://debugtbs.qq.com")
                    .withString("title", "TBS DEBUG").navigation();
            return true;
        }

        private static boolean openVocJsDebug(Preference preference) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", "https://h5.example/static/vocjs/index.html")
                    .withString("title", "VocJS DEBUG").navigation();
            return true;
        }

        private static boolean openSchemeDebug(Preference preference) {
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", "https://h5.example/scheme/index.html")
                    .withString("title", "Scheme DEBUG").navigation();
            return true;
        }

        private static boolean openLocationChoice(Preference preference) {
            // Opens the test location chooser route with no extras.
            ARouter.getInstance().build("/map//choicetestlocation").navigation();
            return true;
        }

        private static boolean setDefaultSkin(Preference preference) {
            // Skin codes are 0 default, 1 red and 2 gray; the toast tells the tester to restart
            // the app to see the change.
            SharedPreferencesTools.setCommonDataInt(KEY_SKIN_PREF, 0);
            MyToast.show("已经切换成默认皮肤，请重启应用进行测试。");
            return true;
        }
        private static boolean setRedSkin(Preference preference) {
            SharedPreferencesTools.setCommonDataInt(KEY_SKIN_PREF, 1);
            MyToast.show("已经切换成红色皮肤，请重启应用进行测试。");
            return true;
        }
        private static boolean setGraySkin(Preference preference) {
            SharedPreferencesTools.setCommonDataInt(KEY_SKIN_PREF, 2);
            MyToast.show("已经切换成灰色皮肤，请重启应用进行测试。");
            return true;
        }
    }
}
