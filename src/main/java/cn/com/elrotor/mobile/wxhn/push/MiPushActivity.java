/*
 * Handles a tap on a push notification delivered through this activity. It reads the "extra"
 * payload and an optional title from the JSON in the intent's "body" extra and passes both to the
 * splash service, which does the routing. onMessage parses the payload and postPushJump queues the
 * hand-off on the decor view. The activity finishes as soon as it stops, so it only forwards the
 * click.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.splashactivity.ISplashService;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

import com.bosphere.filelogger.FL;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

public class MiPushActivity extends UmengNotifyClickActivity {
    private static final String TAG = "MiPushActivity";
    /**
     * Resolved once per activity instance; postPushJump uses it on the UI thread.
     */
    private ISplashService splashService = VocServiceLoader.loadService(ISplashService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        Log.d(TAG, "onMessage");
        try {
            String body = intent.getStringExtra("body");
            FL.i(TAG, "body" + body);
            // If "body" is missing or not JSON, or it has no "extra" key, control jumps to the
            // outer catch, which still opens the splash service but with null extra and title.
            JSONObject jsonObject = new JSONObject(body);
            String json = jsonObject.getString("extra");
            FL.i(TAG, "json" + json);
            String title = "";
            // The title sits in a second JSON string stored under the body object's own "body"
            // key. If that string is absent or unparsable, title stays "" and routing still goes
            // ahead with the extra.
            try {
                String body1 = jsonObject.getString("body");
                JSONObject JSONObject = new JSONObject(body1);
                title = JSONObject.getString("title");
            } catch (Exception e) {
                Log.e("UMeng_OEM_push", "title is empty");
            }
            postPushJump(json, title);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UMeng_OEM_push", "error happened");
            FL.i(TAG, "UMeng_OEM_push" + e.getMessage() + e.getCause());
            postPushJump(null, null);
        }
    }

    private void postPushJump(String extra, String title) {
        // The call is queued on the decor view's message loop rather than made directly inside
        // onMessage.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                splashService.openFromPush(MiPushActivity.this, extra, title);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the user can never navigate back to this forwarding screen.
        finish();
    }
}
