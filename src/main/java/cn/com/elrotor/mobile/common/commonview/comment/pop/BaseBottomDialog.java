/*
 * A bottom-sheet style dialog. A subclass supplies the content view and the height, and onStart
 * then pins the window to the bottom edge at full width.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog across the bottom of the screen, getDialogHeight() high, holding the content view
 * that inflateContentView puts into its container.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    protected abstract View inflateContentView(LayoutInflater inflater, ViewGroup container);

    public abstract int getDialogHeight();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The FrameLayout is passed in as the container, and the return value of
        // inflateContentView is ignored. So the subclass must add its view into the container
        // itself.
        FrameLayout content = new FrameLayout(inflater.getContext());
        inflateContentView(inflater, content);
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart because the dialog's window exists by then. getDialog() is non-null
        // only while the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width fills the screen. The height is whatever getDialogHeight() returns, either in
        // pixels or as a LayoutParams constant such as WRAP_CONTENT.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
    }
}
