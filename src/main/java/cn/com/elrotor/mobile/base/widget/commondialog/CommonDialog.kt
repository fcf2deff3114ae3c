package cn.com.elrotor.mobile.base.widget.commondialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * The app's common popups: a loading box, a bottom menu and a confirm dialog.
 */
class CommonDialog {
    companion object {
        /**
         * A loading box with title, not shown yet; with cancelable a tap outside or back closes it.
         */
        @JvmStatic
        fun createLoadingView(context: Context, title: String, cancelable: Boolean): LoadingPopupView {
            return XPopup.Builder(context)
                .dismissOnTouchOutside(cancelable)
                .dismissOnBackPressed(cancelable)
                .asLoading(title)
        }

        /** Shows items from the bottom; the tapped one goes to listener. */
        @JvmStatic
        fun showBottomMenuDialog(context: Context, items: Array<String>, listener: OnSelectListener) {
            XPopup.Builder(context)
                .asBottomList("", items, listener)
                .show()
        }

        /** Asks title with the cancel and confirm buttons; onConfirm runs only on confirm. */
        @JvmStatic
        fun showConfirmDialog(context: Context, title: String, cancelText: String, confirmText: String, onConfirm: Runnable) {
            XPopup.Builder(context)
                .asConfirm("", title, cancelText, confirmText, { onConfirm.run() }, null, false)
                .show()
        }
    }
}
