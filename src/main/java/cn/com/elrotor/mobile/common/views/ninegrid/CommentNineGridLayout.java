/*
 * Lays out a comment's pictures as 96 dp squares in three columns. setUrlList rebuilds every child
 * from the list. It reads showAll and spacing at that moment, so both must be set before it is
 * called. Each picture loads through CommonTools. A tap reports its index and the full list,
 * including pictures not shown, to the listener.
 */
package cn.com.elrotor.mobile.common.views.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import cn.com.elrotor.mobile.common.utils.CommonTools;

import java.util.List;

/**
 * The pictures of a comment in a grid of three columns, at most nine unless all are to show; a tap
 * on one goes to the listener.
 */
public class CommentNineGridLayout extends GridLayout {
    private OnItemPictureClickListener listener;
    private boolean showAll;
    /**
     * Kept in dp; it is converted to pixels only inside setUrlList.
     */
    private float spacing;

    public CommentNineGridLayout(Context context) {
        super(context);
        setColumnCount(3);
    }

    public CommentNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    public void setIsShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /** The gap between the pictures, in dp. */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setUrlList(List<String> urlList) {
        // All previous pictures are dropped, so a repeated call does not append.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // At density 3 a picture is 288 px square, and a spacing of 4 gives a 12 px gap.
        int size = (int) (96 * density);
        int gap = (int) (spacing * density);
        // For example, 12 urls show 9 pictures, or all 12 with showAll.
        int count = showAll ? urlList.size() : Math.min(9, urlList.size());
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView picture = new ImageView(getContext());
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            // The gap is only on the right and bottom, so the last column and row also carry one.
            params.setMargins(0, 0, gap, gap);
            addView(picture, params);
            CommonTools.loadImage(getContext(), urlList.get(i), picture);
            picture.setOnClickListener(v -> {
                if (listener != null) {
                    // itemPosition is always 0 here, and index is a captured copy of i, so each
                    // picture reports its own place.
                    listener.onItemPictureClick(0, index, urlList.get(index), urlList, picture);
                }
            });
        }
    }
}
