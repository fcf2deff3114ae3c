package kotlinx.android.synthetic.main.item_hotspot_dialog.view

import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.xhnnews.R

/**
 * The views of layout item_hotspot_dialog by their ids, as the old Kotlin Android Extensions
 * plug-in generated them for a view holding that layout.
 */
val View.ivBg: ImageView
    get() = findViewById<ImageView>(R.id.ivBg)!!

val View.ivClose: ImageView
    get() = findViewById<ImageView>(R.id.ivClose)!!
