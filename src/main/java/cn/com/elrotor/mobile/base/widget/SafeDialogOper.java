/*
 * Wraps Dialog show and dismiss behind a liveness check on the Activity found under the dialog's
 * context; each call also skips a dialog already in the wanted state, and null dialogs are
 * ignored.
 */
package cn.com.elrotor.mobile.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and closes dialogs only while their activity is alive, so a late call does not crash.
 */
public final class SafeDialogOper {
    private SafeDialogOper() {
    }

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.show();
        }
    }

    public static void safeDismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && isAlive(dialog.getContext())) {
            dialog.dismiss();
        }
    }

    private static boolean isAlive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Wrappers are peeled until an Activity or a non-wrapper appears. A context with no
        // Activity behind it counts as alive; an Activity counts only while neither finishing nor
        // destroyed.
        return !(context instanceof Activity) || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
