package cn.com.elrotor.mobile.base.activity.swipeback.app;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity the user leaves by swiping from its left edge to the right; setSwipeBackEnable(false)
 * turns the gesture off.
 */
@SuppressLint("Registered")
public class SwipeBackActivity extends AppCompatActivity {
    /**
     * How far from the left edge a swipe must start, and how far right it must go, in dp.
     */
    private static final int EDGE_DP = 24;
    private static final int DISTANCE_DP = 100;

    private boolean swipeBackEnable = true;
    private float downX = -1;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            float density = getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX() <= EDGE_DP * density ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    if (downX >= 0 && ev.getX() - downX >= DISTANCE_DP * density) {
                        downX = -1;
                        finish();
                        return true;
                    }
                    downX = -1;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
