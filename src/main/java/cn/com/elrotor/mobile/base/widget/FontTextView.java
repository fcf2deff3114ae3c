/*
 * A TextView subclass whose three constructors only pass their arguments on to TextView, so it
 * draws text exactly as TextView does; the lint suppression permits extending the plain framework
 * view.
 */
package cn.com.elrotor.mobile.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for titles (the app's title bars and headers).
 */
@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
