package cn.com.elrotor.mobile.base.tips;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * What a list offers when the network is down: a page that says so and how to get it back.
 */
public class NoNetworkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("网络不可用，请检查网络设置后重试");
        setContentView(text);
        setTitle("无网络连接");
    }
}
