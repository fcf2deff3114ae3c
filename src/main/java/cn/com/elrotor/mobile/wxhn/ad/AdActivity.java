/*
 * Hosts WelcomeFragment as a full-screen splash with no layout of its own; swipe-back, the back
 * key and the leaving transition are all turned off.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import android.os.Bundle;

import cn.com.elrotor.mobile.base.activity.swipeback.app.SwipeBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

import com.bosphere.filelogger.FL;

public class AdActivity extends SwipeBackActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        // Adds the fragment straight into the window's content view, so no setContentView call is
        // needed.
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, new WelcomeFragment())
                .commit();
        FL.i("AdActivity", "AdActivity opened.");
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the pending transition here removes the animation when this screen is left.
        overridePendingTransition(0, 0);
    }

    /**
     * Not calling super swallows the back key, so the user cannot dismiss the screen this way.
     */
    @Override
    public void onBackPressed() {

    }
}
