/*
 * Opens a topic by hosting CommentFragment in topic mode. onCreate sets the comment screen layout,
 * titles the bar 话题 and makes the left button close the page. It then hands the fragment the
 * intent's topic_id under the key news_id.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.R;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * A 话题 (/xhntopic/detail with topic_id; the link huati/open): the topic's related news above its
 * comments, on the comment list screen's layout.
 */
@Route(path = "/xhntopic/detail")
public class HuatiActivity extends BaseSlideBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        // Must come after setContentView, because it looks up content_ll in the layout just
        // inflated.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll));
        ((TextView) findViewById(R.id.common_center)).setText("话题");
        findViewById(R.id.common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Fragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // The topic id travels under news_id, with isTopic set to true beside it. If the topic_id
        // extra is missing, getStringExtra returns null and null is passed on.
        bundle.putBoolean("isTopic", true);
        bundle.putString("news_id", getIntent().getStringExtra("topic_id"));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses replace, not add, so content_fl ends up holding only this fragment, even when the
        // activity is re-created.
        transaction.replace(R.id.content_fl, fragment);
        transaction.commit();
    }
}
