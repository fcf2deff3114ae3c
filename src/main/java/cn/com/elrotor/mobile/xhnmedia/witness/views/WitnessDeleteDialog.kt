package cn.com.elrotor.mobile.xhnmedia.witness.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.com.elrotor.mobile.xhnmedia.R

/**
 * Asks before one of my videos is deleted: 删除 runs onDelete, 取消 closes the dialog.
 */
class WitnessDeleteDialog(context: Context, private val onDelete: () -> Unit) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_witness_delete)
        findViewById<TextView>(R.id.btn_ok)!!.setOnClickListener { onDelete() }
        findViewById<View>(R.id.btnCancel)!!.setOnClickListener { dismiss() }
    }
}
