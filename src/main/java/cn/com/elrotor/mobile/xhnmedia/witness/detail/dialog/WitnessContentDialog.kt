/*
 * Shows a bottom popup with a title and body text in one call; the view is destroyed on dismiss.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.XPopup

@SuppressLint("ValidFragment")
class WitnessContentDialog {

    companion object{
        fun show(context: Context,title:String,content: String){
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(WitnessContentPopupView(context,title,content))
                .show()
        }
    }
}
