/*
 * Stand-in for AndroidTagView's container (co.lujun.androidtagview.TagContainerLayout), which no
 * registry serves: the tags as text views in rows that wrap; a tap on a tag tells the listener
 * its position and text, a long press too.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends ViewGroup {
    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;
    private Typeface tagTypeface;
    private float borderRadius;
    private int borderColor = Color.LTGRAY;
    private int spacing;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /** The colour theme (the library's -1 is none: the colours set here). */
    public void setTheme(int theme) {
    }

    public void setTagTypeface(Typeface typeface) {
        tagTypeface = typeface;
    }

    /**
     * The radius rounds each tag added afterwards in this stub, whereas in AndroidTagView it
     * rounds the container's own border.
     */
    public void setBorderRadius(float radius) {
        borderRadius = radius;
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * The colour strokes each tag added afterwards in this stub, whereas in AndroidTagView it
     * colours the container's own border.
     */
    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    /** Shows these tags instead of those before. */
    public void setTags(List<String> list) {
        removeAllTags();
        for (String text : list) {
            addTag(text);
        }
    }

    public void addTag(String text) {
        final int position = tags.size();
        tags.add(text);
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
        if (tagTypeface != null) {
            tag.setTypeface(tagTypeface);
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(borderRadius);
        background.setStroke(1, borderColor);
        background.setColor(Color.parseColor("#F5F5F5"));
        tag.setBackground(background);
        tag.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(position, text);
            }
        });
        tag.setOnLongClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagLongClick(position, text);
            }
            return true;
        });
        addView(tag);
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = getChildCount() == 0 ? 0 : y + rowHeight;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
