/*
 * Shows the text handed to the "/scan/result" route under a title bar with a back button; ARouter
 * fills result from the route's extras, and the activity then puts it in a text view.
 */
package cn.com.elrotor.mobile.scanlibrary;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 扫描结果: the text of a scanned code that is no web address.
 */
@Route(path = "/scan/result")
public class ScanResultActivity extends AppCompatActivity {
    @Autowired
    public String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before result is read below, because the field stays null until ARouter injects
        // it from the intent's extras.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_scan_result);
        ((TextView) findViewById(R.id.common_title)).setText(R.string.scan_result_title);
        findViewById(R.id.common_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.scan_result_text)).setText(result);
    }
}
