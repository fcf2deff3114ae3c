/*
 * Stand-in for zyyoona7's EasyDialog (not served): a dialog fragment showing a layout, placed at a
 * gravity and width.
 */
package com.zyyoona7.dialog.impl;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class EasyDialog extends DialogFragment {
    private int layoutRes;
    private int gravity;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;

    public EasyDialog setLayoutRes(int layoutRes) { this.layoutRes = layoutRes; return this; }
    public EasyDialog setGravity(int gravity) { this.gravity = gravity; return this; }
    public EasyDialog setWidth(int width) { this.width = width; return this; }

    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutRes == 0 ? null : inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            if (gravity != 0) window.setGravity(gravity);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
