package cn.com.elrotor.mobile.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that shows at most MAX_SHRINK_LINES lines while shrunk (state 0) and all of it while
 * expanded (any other state); the listener hears of each change.
 */
@SuppressLint("AppCompatCustomView")
public class ExpandableTextView extends TextView {
    private static final int MAX_SHRINK_LINES = 6;
    private OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView parent);

        void onShrink(ExpandableTextView parent);
    }

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    public void setContentText(CharSequence text, int state) {
        setText(text);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(state == 0 ? MAX_SHRINK_LINES : Integer.MAX_VALUE);
        if (expandListener != null) {
            if (state == 0) {
                expandListener.onShrink(this);
            } else {
                expandListener.onExpand(this);
            }
        }
    }
}
