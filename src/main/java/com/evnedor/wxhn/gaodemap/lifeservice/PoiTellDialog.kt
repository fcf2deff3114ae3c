/*
 * Provides static helpers for calling a place's phone numbers. dialNumber opens the system dialer
 * with a number filled in. showTellDialog lists several numbers in a RecyclerView dialog, where
 * tapping a row dials that number and closes the dialog.
 */
package com.evnedor.wxhn.gaodemap.lifeservice

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnedor.wxhn.gaodemap.R

/**
 * 拨打电话
 */
class PoiTellDialog {
    /**
     * The helpers keep no state, so callers use them through the class without an instance.
     */
    companion object {
        private fun onItemClick(
            context: Context,
            dialog: Dialog,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int,
        ) {
            // Rows are built from the String tellList, so the item at the tapped position is a
            // phone number.
            val phoneBean = adapter.data.get(i)
            dialNumber(context, phoneBean as String)
            // Dismissed after the dialer is launched, so returning to the app shows the detail
            // screen again.
            dialog.dismiss()
        }

        fun dialNumber(context: Context, number: String) {
            try {
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed; a missing dialer is caught and logged.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$number")
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @SuppressLint("InflateParams")
        fun showTellDialog(context: Context, tellList: ArrayList<String>) {
            val dialog = Dialog(context, R.style.PoiTellDialogStyle)
            // Inflated without a parent, which the lint suppression above allows; the dialog
            // becomes the view's container.
            val v = LayoutInflater.from(context).inflate(R.layout.dialog_poi_tell, null)
            dialog.setContentView(v)

            val mRecyclerView = dialog.findViewById<RecyclerView>(R.id.mRecyclerView)!!
            val mAdapter = PoiDialogRvAdapter(R.layout.item_poi_dialog_rv_layout, tellList)
            mRecyclerView.setHasFixedSize(true)
            mRecyclerView.layoutManager = LinearLayoutManager(context)
            mRecyclerView.adapter = mAdapter
            // The listener captures the dialog so a row tap can close it.
            mAdapter.setOnItemClickListener { quickAdapter, view, i ->
                onItemClick(context, dialog, quickAdapter, view, i)
            }
            dialog.show()
        }
    }
}
