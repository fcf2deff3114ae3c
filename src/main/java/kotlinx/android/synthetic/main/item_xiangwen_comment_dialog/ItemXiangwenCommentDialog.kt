package kotlinx.android.synthetic.main.item_xiangwen_comment_dialog

import android.view.View
import android.widget.EditText
import cn.com.elrotor.mobile.xiangwen.R

/*
 * The views of item_xiangwen_comment_dialog that its popup names, as the Kotlin Android
 * Extensions plug-in made them: each looks its view up by the same id.
 */
val View.edit_content: EditText
    get() = findViewById<EditText>(R.id.edit_content)!!

val View.iv_close: View
    get() = findViewById<View>(R.id.iv_close)!!

val View.btn_ok: View
    get() = findViewById<View>(R.id.btn_ok)!!
