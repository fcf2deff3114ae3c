package cn.com.elrotor.mobile.base.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides a view by animating its height.
 */
public class ViewVisibleGoneAnimation {
    private static final long DURATION = 300;

    /**
     * Animates the view's height from start to end (pixels).
     */
    public static ValueAnimator createDropAnim(View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        return animator;
    }

    /**
     * Shows the view, growing it from 0 to height.
     */
    public static void visible(View view, int height) {
        view.setVisibility(View.VISIBLE);
        createDropAnim(view, 0, height).start();
    }

    /**
     * Shrinks the view to 0, then hides it.
     */
    public static void gone(View view) {
        ValueAnimator animator = createDropAnim(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
