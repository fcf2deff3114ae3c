/*
 * Bottom popup that displays a fixed title and body: getImplLayoutId supplies the layout, and
 * onCreate copies the constructor's title and content into its two text views.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.content.Context
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.xhnmedia.R
import com.lxj.xpopup.core.BottomPopupView

class WitnessContentPopupView(context: Context, private val title: String, private val content: String) : BottomPopupView(context) {

    override fun onCreate() {
        findViewById<VocTextView>(R.id.tv_title)!!.text = title
        findViewById<VocTextView>(R.id.tv_content)!!.text = content
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_witness_content_layout
    }
}
