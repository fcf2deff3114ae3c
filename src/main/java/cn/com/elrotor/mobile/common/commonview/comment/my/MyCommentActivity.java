/*
 * Shows the current user's comment list in one of two modes, chosen by the boolean "isWZ" intent
 * extra. onCreate sets the layout and status bar, reads the extra, and then calls init. init sets
 * the title and places a MyCommetFragment in fl_my_comment, passing the same flag under "isWZ".
 * The extra must be read before init runs, because init picks both the title and the fragment
 * argument from it. In the flagged mode, onCreate also reports an analytics event through the
 * service loaded in the constructor.
 */
package cn.com.elrotor.mobile.common.commonview.comment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.router.umeng.IUmengAutoService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的评论
 */
@Route(path = "/comment/my")
public class MyCommentActivity extends BaseSlideBackActivity {

    private ImageView leftImage; //左边布局图片
    private FontTextView titleText; //标题
    /**
     * Set from the "isWZ" extra in onCreate before init; false selects the first title and is
     * forwarded to the fragment.
     */
    private boolean isWzMode = false;
    /**
     * Loaded once in the constructor so it is ready when onCreate reports the event.
     */
    IUmengAutoService umengService;

    private void init() {
        if(!isWzMode){
            initTitleBar("我的评论");
        }else{
            initTitleBar("政务评论");
        }
        MyCommetFragment myCommetFragment = new MyCommetFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this flag when it creates its view model, so the bundle has to be
        // attached before the transaction commits.
        bundle.putBoolean("isWZ",isWzMode);
        if(mContext != null) {
            myCommetFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if(fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace swaps out any fragment already in the container, such as one restored
                // after recreation, so only one list is shown.
                transaction.replace(R.id.fl_my_comment, myCommetFragment);
                transaction.commit();
            }
        }
    }

    public MyCommentActivity() {
        umengService = VocServiceLoader.loadService(IUmengAutoService.class);
    }

    /**
     * Looks up views by id, so it has to run after setContentView; the left image then closes the
     * activity.
     */
    public void initTitleBar(String title) {
        leftImage = findViewById(R.id.common_left);
        titleText = findViewById(R.id.common_center);// 标题
        titleText.setText(title);
        leftImage.setOnClickListener(leftClickListener);
    }

    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.common_left) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll));
        // Defaults to false when the extra is absent, which gives the first title and a false
        // fragment argument.
        isWzMode = getIntent().getBooleanExtra("isWZ",false );
        ARouter.getInstance().inject(this);
        init();
        // The event is sent only in the flagged mode, tagged with the platform and the uid read
        // from shared preferences.
        if(isWzMode){
            Map<String, String> map = new HashMap<>();
            map.put("channel_id", "android");
            map.put("user_id", SharedPreferencesTools.getUserInfo("uid"));
            umengService.onEvent("personal_my_comment", map);
        }
    }
}
