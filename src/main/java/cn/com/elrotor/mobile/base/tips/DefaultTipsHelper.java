/*
 * Overlays loading, error and empty views on a target view. The constructor either reuses a
 * TipsContainer or wraps the target in a new FrameLayout. It then stacks three hidden, clickable
 * tips above the target. Each show method first hides the others, so at most one tip is visible at
 * a time. A tap on the error view hides it and, if a RefreshListener was given, shows loading and
 * asks the caller to reload.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.elrotor.composebase.R;

/**
 * Puts the tips over a target view: the target is wrapped in a frame (or, when it is a
 * TipsContainer, the tips go in it), and one tip at a time covers it.
 */
public class DefaultTipsHelper implements TipsHelper {
    /** Called when the user taps the error view to load again. */
    public interface RefreshListener {
        void callRefresh();
    }

    /**
     * Used for the tips' views, the wrapper and the toasts of later-page errors.
     */
    private final Context context;
    /**
     * Either the target itself, when it is a TipsContainer, or the new wrapper holding it.
     */
    private final FrameLayout frame;
    private final View loadingView;
    private final LinearLayout errorView;
    private final TextView errorText;
    private final ImageView emptyView;

    public DefaultTipsHelper(Context context, View target, RefreshListener listener) {
        this(context, target, listener, null);
    }

    public DefaultTipsHelper(Context context, View target, RefreshListener listener, Runnable onEmptyClick) {
        this.context = context;
        // A TipsContainer is used as-is, so the target's children stay where they are and the tips
        // are added alongside them.
        frame = target instanceof TipsContainer ? (TipsContainer) target : wrap(target);
        ProgressBar progress = new ProgressBar(context);
        loadingView = progress;
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        ImageView errorImage = new ImageView(context);
        errorImage.setImageResource(R.mipmap.tips_no_network);
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorView.addView(errorImage);
        errorView.addView(errorText);
        // Without a listener, the tap only clears the error and leaves the content bare. With one,
        // loading shows before the reload starts.
        errorView.setOnClickListener(v -> {
            hideAll();
            if (listener != null) {
                showLoading(true);
                listener.callRefresh();
            }
        });
        emptyView = new ImageView(context);
        emptyView.setScaleType(ImageView.ScaleType.CENTER);
        emptyView.setImageResource(R.mipmap.tips_no_data);
        if (onEmptyClick != null) {
            emptyView.setOnClickListener(v -> onEmptyClick.run());
        }
        // Added after the target, so the tips draw above it. They are also clickable, so a visible
        // tip takes the touches instead of the content under it.
        add(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        add(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        add(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts target inside a new frame that takes its place and layout in its parent. */
    private FrameLayout wrap(View target) {
        FrameLayout wrapper = new FrameLayout(context);
        // The wrapper takes the target's index and layout params, so it sits where the target was.
        // If the target has no parent, the wrapper stays detached and the caller must attach it.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(wrapper, index, params);
        }
        // Inside the wrapper, the target fills the frame that the tips cover.
        wrapper.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return wrapper;
    }

    private void add(View tip, FrameLayout.LayoutParams params) {
        tip.setVisibility(View.GONE);
        tip.setClickable(true);
        frame.addView(tip, params);
    }

    private void hideAll() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean firstPage) {
        // For a later page, firstPage false only clears the tips and shows no spinner over content
        // that is already on screen.
        hideAll();
        if (firstPage) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean firstPage, String message) {
        hideAll();
        // An empty or null message falls back to the built-in retry text.
        String text = TextUtils.isEmpty(message) ? "网络不给力，点击重试" : message;
        if (firstPage) {
            errorText.setText(text);
            errorView.setVisibility(View.VISIBLE);
        } else {
            // For later pages the error is only a short toast. The list stays visible because
            // hideAll() already hid the error view.
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(boolean firstPage) {
        showError(firstPage, null);
    }

    @Override
    public void showEmpty() {
        hideAll();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty(int imageRes) {
        // The new picture stays on the empty view, so later showEmpty() calls show it too until it
        // is replaced again.
        emptyView.setImageResource(imageRes);
        showEmpty();
    }

    @Override
    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void setPaddingTop(int px) {
        // Padding on the frame shifts all its children: the wrapped target as well as the tips.
        frame.setPadding(frame.getPaddingLeft(), px, frame.getPaddingRight(), frame.getPaddingBottom());
    }

    @Override
    public void setPaddingBottom(int px) {
        // Only the error and empty views get bottom padding. The centred spinner is left as it is.
        for (View tip : new View[]{errorView, emptyView}) {
            tip.setPadding(tip.getPaddingLeft(), tip.getPaddingTop(), tip.getPaddingRight(), px);
        }
    }

    @Override
    public void setNoNetWorkMarginTop(int px) {
        ((FrameLayout.LayoutParams) errorView.getLayoutParams()).topMargin = px;
        // The margin was changed on the params object in place, which does not trigger a layout by
        // itself. The cast holds because add() gave errorView FrameLayout.LayoutParams.
        errorView.requestLayout();
    }

    @Override
    public void onDestroy() {
        // Only hides the tips. They stay in the frame, and the listeners stay set.
        hideAll();
    }
}
