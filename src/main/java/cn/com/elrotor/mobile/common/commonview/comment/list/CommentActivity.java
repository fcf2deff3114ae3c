/*
 * Hosts the comment screen, reachable by the router path /comment/act. On create it sets the
 * layout, titles the bar, copies its launch extras into fields, and passes them in a bundle to a
 * new CommentFragment placed in the content container. The back button logs an analytics event
 * when that service loads, then closes the screen.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.router.umeng.IUmengAutoService;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/comment/act")
public class CommentActivity extends BaseSlideBackActivity {

    /**
     * Filled from intent extras by readIntent; absent string extras leave null, while absent
     * numbers and flags take the defaults given there.
     */
    private String url;
    private String did;
    private String type;
    private String title;
    private String wzId;
    private String isNews;
    private String newsId;
    private String replyId;
    private String replyUsername;
    private int isReply;
    private int zt;
    private int zan;
    private boolean isXw;
    private boolean isWz;
    private boolean beginComment;
    private String uid;



    /**
     * Only the left title-bar button is handled; clicks on other view IDs do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.common_left) {
                // The event is sent only when the service loads; the screen closes either way.
                IUmengAutoService service = VocServiceLoader.loadService(IUmengAutoService.class);
                if (service != null){
                    service.onEvent("commentpage_back");
                }
                finish();
            }
        }
    };

    private void readIntent(){
        isXw = getIntent().getBooleanExtra("isXW", false);
        isWz = getIntent().getBooleanExtra("isWZ", false);
        beginComment = getIntent().getBooleanExtra("beginComment", false);
        zt = getIntent().getIntExtra("zt",0);
        zan = getIntent().getIntExtra("zan",0);
        url = getIntent().getStringExtra("url");
        did = getIntent().getStringExtra("did");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        newsId = getIntent().getStringExtra("news_id");
        wzId = getIntent().getStringExtra("wz_id");
        isNews = getIntent().getStringExtra("isNews");
        replyId = getIntent().getStringExtra("reply_id");
        replyUsername = getIntent().getStringExtra("reply_username");
        // is_reply defaults to 1 rather than 0 when the extra is missing.
        isReply = getIntent().getIntExtra("is_reply", 1);
        uid = getIntent().getStringExtra("uid");
    }

    private void showCommentFragment(){
        Fragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isXW", isXw);
        bundle.putBoolean("isWZ", isWz);
        // The bundle repeats the intent's key names and adds isTopic, fixed to false for this
        // screen.
        bundle.putBoolean("isTopic", false);
        bundle.putBoolean("beginComment", beginComment);
        bundle.putString("wz_id", wzId);
        bundle.putInt("zt", zt);
        bundle.putInt("zan", zan);
        bundle.putInt("is_reply", isReply);
        bundle.putString("did", did);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("news_id", newsId);
        bundle.putString("isNews", isNews);
        bundle.putString("reply_id", replyId);
        bundle.putString("reply_username", replyUsername);
        bundle.putString("uid", uid);
        // The fragment is attached only when the inherited mContext is set; otherwise nothing is
        // placed in content_fl.
        if (mContext != null) {
            fragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                // replace swaps out any fragment already in content_fl; commit schedules the
                // change rather than running it at once.
                transaction.replace(R.id.content_fl, fragment);
                transaction.commit();
            }
        }
    }

    /**
     * 初始化页面
     */
    private void init() {
        // Order matters: the title bar needs the layout set in onCreate, and showCommentFragment
        // reads the fields that readIntent fills.
        setTitleBar("评论");
        readIntent();
        showCommentFragment();
    }

    /**
     * 设置标题栏
     */
    public void setTitleBar(String title) {
        ((TextView) findViewById(R.id.common_center)).setText(title);
        // Looks views up by ID, so it works only after setContentView.
        findViewById(R.id.common_left).setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        // Called after setContentView, with content_ll taken from the newly set layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,true,false, findViewById(R.id.content_ll));
        init();
    }
}
