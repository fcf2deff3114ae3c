/*
 * Stand-in for the XPopup library's popup base (com.lxj.xpopup.core.BasePopupView), which no
 * registry serves: the members the app calls, written from its callers. show() lays the popup over
 * the whole window of its activity, dismiss() takes it away.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    /** While the popup shows, the back key is its own: it dismisses it unless told not to. */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(BasePopupView.this)) {
                return;
            }
            if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
        }
    };

    protected BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The view that holds the content (the first child). */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** Called once, when the popup is first shown: the place to set up its content. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || getParent() != null) {
            return this;
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        if (!created) {
            created = true;
            onCreate();
        }
        onShow();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        return this;
    }

    /** Whether the popup is on its window now. */
    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        backCallback.remove();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
        }
    }

    /** Called when a popup that is destroyed on dismiss was dismissed. */
    protected void onDestroy() {
    }

    /** Called after the popup was taken away. */
    protected void onDismiss() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A click-through popup hands the touches outside its content to the screen below.
        View content = getPopupContentView();
        if (popupInfo.isClickThrough && content != null && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (event.getX() < content.getLeft() || event.getX() > content.getRight()
                || event.getY() < content.getTop() || event.getY() > content.getBottom())) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        // The first text field takes the focus, and the keyboard opens for it when asked.
        EditText editText = findEditText(this);
        if (editText != null && popupInfo.autoFocusEditText) {
            editText.requestFocus();
            if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
