/*
 * A vertical layout of a fixed red "简介" label above an ExpandableTextView. The state field toggles
 * between 0 (shrunk) and 1 (expanded) on each tap of the text, and the current text is re-applied
 * with the new state. Callers reach both views through the getters to set text or style.
 */
package cn.com.elrotor.mobile.common.views.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.views.ExpandableTextView;

/**
 * A description under a label: its text shows shrunk and a tap expands it, a second shrinks it.
 */
public class ExpandableTextViewWithLabel extends LinearLayout {
    private final TextView labelView;
    private final ExpandableTextView expandableTextView;
    /**
     * 0 shrunk, 1 expanded, matching the states ExpandableTextView reads.
     */
    private int state = 0;

    public ExpandableTextViewWithLabel(Context context) {
        this(context, null);
    }

    public ExpandableTextViewWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setText("简介");
        labelView.setTextColor(0xFFC62F2F);
        addView(labelView);
        expandableTextView = new ExpandableTextView(context);
        expandableTextView.setTextColor(0xFF666666);
        // The view starts shrunk, so the line limit is in place before a caller sets text through
        // getExpandableTextView.
        expandableTextView.setContentText("", state);
        addView(expandableTextView);
        expandableTextView.setOnClickListener(v -> {
            state = state == 0 ? 1 : 0;
            // The same text is sent again with the new state, which sets the max lines and tells
            // any expand listener.
            expandableTextView.setContentText(expandableTextView.getText(), state);
        });
    }

    public ExpandableTextView getExpandableTextView() {
        return expandableTextView;
    }

    public TextView getLabelView() {
        return labelView;
    }
}
