package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame a layout sets aside for the tips of its page; DefaultTipsHelper puts them in it.
 */
public class TipsContainer extends FrameLayout {
    public TipsContainer(Context context) {
        super(context);
    }

    public TipsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
