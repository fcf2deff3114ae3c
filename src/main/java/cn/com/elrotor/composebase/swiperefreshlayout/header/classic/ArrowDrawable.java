/*
 * Draws a filled downward arrow that spans its bounds, with the tip at bottom centre and the shaft
 * reaching the top. It paints with the inherited Paint, and the path is rebuilt only when the
 * bounds size changes.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends PaintDrawable {

    private int lastWidth = 0;    //上次绘制箭头的宽
    private int lastHeight = 0;    //上次绘制箭头的高
    private Path arrowPath = new Path();        //箭头的path绘制路径

    /**
     * 根据宽度判断是否需要重新绘制
     *
     * @param canvas 用来绘制的画布
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();        //得到当前Drawable的边界, 从而得到当前绘制的宽高
        int width = bounds.width();
        int height = bounds.height();

        // Reuses the cached path while the size is unchanged, avoiding path allocation work on
        // every frame.
        if (lastWidth != width || lastHeight != height) {
            // Shaft width is 30/225 of the width, using integer division. Example: width 225 gives
            // temp 30, w ≈ 21.2 (the head's inner offset) and h ≈ 42.4 (the drop from the head's
            // inner edge to the shaft).
            int temp = 30 * width / 225;
            arrowPath.reset();
            float w = temp * 0.70710677f;
            float h = temp / 0.70710677f;
            arrowPath.moveTo(width / 2f, height);
            arrowPath.lineTo(0, height / 2f);
            arrowPath.lineTo(w, height / 2f - w);
            arrowPath.lineTo(width / 2f - temp / 2f, height - h - temp / 2f);
            arrowPath.lineTo(width / 2f - temp / 2f, 0);
            arrowPath.lineTo(width / 2f + temp / 2f, 0);
            arrowPath.lineTo(width / 2f + temp / 2f, height - h - temp / 2f);
            arrowPath.lineTo(width - w, height / 2f - w);
            arrowPath.lineTo(width, height / 2f);
            arrowPath.close();
            lastWidth = width;
            lastHeight = height;
        }

        canvas.drawPath(arrowPath, paint);
    }
}
