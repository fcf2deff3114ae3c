/*
 * Abstract Drawable base that owns one Paint, filled, anti-aliased and grey by default, which
 * subclasses draw with. Colour, alpha and colour-filter setters all write to that shared Paint,
 * and opacity is always reported as translucent.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 持有一个画笔的基类，并对Drawable基本属性的set方法进行了实现
 *
 */

public abstract class PaintDrawable extends Drawable {

    protected Paint paint;

    protected PaintDrawable() {

        paint = new Paint();    //新的画笔
        paint.setStyle(Paint.Style.FILL);    //填充的形式
        paint.setAntiAlias(true);    //抗锯齿
        paint.setColor(0xFFAAAAAA);    //默认颜色
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;    //返回透明度
    }
}
