/* Stand-in for the UMeng push SDK's UmengNotifyClickActivity: a plain Activity that hands the
 * intent it was started with to onMessage; no vendor channel is involved. */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            onMessage(intent);
        }
    }

    /** Receives the starting intent; subclasses read the payload from it. */
    public void onMessage(Intent intent) {
    }
}
