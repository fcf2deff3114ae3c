/*
 * A grid decoration that gives each cell the same total horizontal inset:
 * space*(columns+1)/columns, up to integer rounding. The gap between neighbours and at both edges
 * is therefore space. Only the first row gets a top gap, and every row gets a bottom gap.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of the given number of columns: space between the cells and at the edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int columns;

    public SpaceItemDecoration(int space, int columns) {
        this.space = space;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position falls back to its layout position. If both are unknown,
        // the offsets are left unset.
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
        }
        // columns must be positive, because 0 throws on the remainder. Worked example with
        // space=12 and columns=3: column 0 gets left 12 and right 4, column 1 gets 8 and 8, and
        // column 2 gets 4 and 12. Each inner gap is 4+8=12.
        int column = position % columns;
        outRect.left = space - column * space / columns;
        outRect.right = (column + 1) * space / columns;
        outRect.top = position < columns ? space : 0;
        outRect.bottom = space;
    }
}
