/*
 * Loading spinner made of 12 capsule-shaped spokes around the centre, each drawn with a higher
 * alpha. A repeating ValueAnimator feeds onAnimationUpdate, which snaps the angle to 30° steps and
 * invalidates, so the spokes appear to hop one position at a time. start registers this drawable
 * as the update listener before starting, and stop removes the listeners and cancels.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * 进度圆
 *
 */

public class ProgressDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected int lastWidth = 0;    //上次绘制扭蛋动画的宽
    protected int lastHeight = 0;    //上次绘制扭蛋动画的高
    protected int rotation = 0;    //当前的旋转角度
    protected Path circlePath = new Path();    //每个扭蛋的路径
    protected ValueAnimator animator;

    public ProgressDrawable() {

        // Runs from 30 to 3600 over 10 s, so each 30° step lasts about 10000 × 30 / 3570 ≈ 84 ms;
        // a null interpolator means linear timing.
        animator = ValueAnimator.ofInt(30, 3570 + 30);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();

        int width = bounds.width();
        int height = bounds.height();

        /*
            根据当前drawable的宽度得到需要绘制的圆的半径，12个粗细相同的圆，
            间隔为一个圆的直径，整个圆刚好填充满一个宽度
         */
        float circleRadius = Math.max(1, (float) width / 22);

        if (lastWidth != width || lastHeight != height) {

            circlePath.reset();
            //圆心在右边一条水平线上，则x为width-circleRadius，y=height/2
            circlePath.addCircle(width - circleRadius, height / 2f, circleRadius, Path.Direction.CW);
            circlePath.addRect(width - 5 * circleRadius, height / 2f - circleRadius, width - circleRadius, height / 2f + circleRadius, Path.Direction.CW);
            circlePath.addCircle(width - 5 * circleRadius, height / 2f, circleRadius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        // save and restore keep the rotations below from leaking into the caller's canvas.
        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);    //绘制圆的起始角度

        for (int i = 0; i < 12; ++i) {
            // Alpha starts at 85 and rises by 17 per spoke, capped at 255, so the spokes go from
            // light to dark around the circle.
            this.paint.setAlpha(Math.min(255, 17 * (i + 5)));//颜色浅到深
            // Rotations accumulate, so the 12 steps of 30° cover a full turn and the first spoke
            // sits 30° past rotation.
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(circlePath, this.paint);
        }

        canvas.restore();
    }

    //判断是否在执行动画
    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    //更新动画执行过程中的圆的绘制角度，按30度取整
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the angle down to a multiple of 30. Example: 95 / 30 * 30 = 90.
        rotation = (int) animation.getAnimatedValue() / 30 * 30;
        this.invalidateSelf();
    }

    //开始动画
    @Override
    public void start() {
        // The guard keeps the listener from being added twice when start is called repeatedly.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    //停止动画
    @Override
    public void stop() {
        if (animator.isRunning()) {
            // This removes every listener on the animator, including any added outside this class.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
