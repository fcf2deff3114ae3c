/* Stand-in for SimpleRatingBar (not served): the platform's star rating bar. */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context) { super(context); }
    public SimpleRatingBar(Context context, AttributeSet attrs) { super(context, attrs, android.R.attr.ratingBarStyleSmall); }
}
