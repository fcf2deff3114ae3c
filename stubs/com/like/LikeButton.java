/*
 * Stand-in for LikeButton (com.like.LikeButton, jd-alexander), which no registry serves: a heart
 * that a tap turns on and off, telling its OnLikeListener (liked / unLiked); a disabled button
 * ignores taps. No animation.
 */
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LikeButton extends AppCompatImageView {
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!isEnabled()) {
                return;
            }
            setLiked(!liked);
            if (onLikeListener != null) {
                if (liked) {
                    onLikeListener.liked(this);
                } else {
                    onLikeListener.unLiked(this);
                }
            }
        });
        show();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.onLikeListener = listener;
    }

    public void setLiked(Boolean status) {
        liked = Boolean.TRUE.equals(status);
        show();
    }

    public boolean isLiked() {
        return liked;
    }

    private void show() {
        // Draws a plain oval, red when liked and white otherwise, where the library's button shows
        // heart icon drawables and animates the change.
        GradientDrawable heart = new GradientDrawable();
        heart.setShape(GradientDrawable.OVAL);
        heart.setColor(liked ? Color.parseColor("#F6261E") : Color.WHITE);
        setImageDrawable(heart);
    }
}
