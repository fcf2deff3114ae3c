/*
 * Stand-in for the XPopup library's input dialog (com.lxj.xpopup.impl.InputConfirmPopupView), which no
 * registry serves: the confirm box with a text field above its buttons; confirm hands on the text.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    public final EditText editText;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence inputContent,
                                 CharSequence hint, OnInputConfirmListener listener) {
        this(context, title, content, inputContent, hint, listener, new EditText(context));
    }

    private InputConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence inputContent,
                                  CharSequence hint, OnInputConfirmListener listener, EditText edit) {
        super(context, title, content, null, null, () -> {
            if (listener != null) {
                listener.onConfirm(edit.getText().toString());
            }
        }, null, false);
        editText = edit;
        edit.setText(inputContent);
        edit.setHint(hint);
        edit.setInputType(InputType.TYPE_CLASS_TEXT);
        ViewGroup box = (ViewGroup) getChildAt(0);
        box.addView(edit, box.getChildCount() - 1);
    }
}
