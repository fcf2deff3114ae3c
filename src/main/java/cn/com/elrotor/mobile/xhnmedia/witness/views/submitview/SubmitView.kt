/*
 * A floating submit control with two faces, witness_submit_show and witness_submit_hide, where one
 * is visible and the other GONE. collapse and expand swap the faces with scale animations, guarded
 * by state so that a repeated call does nothing. Tapping either face asks for storage, audio and
 * camera permissions through DexterExt, and on grant it routes to the same witness submit path.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.submitview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.xhnmedia.R
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.item_witness_submit_view.*

class SubmitView : FrameLayout {

    // Every constructor inflates the layout without attaching it, adds it as a child and then
    // wires the clicks. The synthetic witness_submit_* lookups find the views only after addView.
    // initAnimations must also run here, because collapse and expand read the lateinit animations.
    constructor(context: Context) : super(context) {
        val view = (this.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_witness_submit_view, this, false)
        addView(view)
        witness_submit_show.setOnClickListener { onShowClick(this, it) }
        witness_submit_hide.setOnClickListener { onHideClick(this, it) }
        initAnimations()
    }

    // This is the same setup as above, reached when the view is inflated from XML with attributes.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = (this.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_witness_submit_view, this, false)
        addView(view)
        witness_submit_show.setOnClickListener { onShowClick(this, it) }
        witness_submit_hide.setOnClickListener { onHideClick(this, it) }
        initAnimations()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = (this.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_witness_submit_view, this, false)
        addView(view)
        witness_submit_show.setOnClickListener { onShowClick(this, it) }
        witness_submit_hide.setOnClickListener { onHideClick(this, it) }
        initAnimations()
    }

    // A value of 1 means the show face is visible and 0 means the hide face is visible. Property
    // initializers run right after the super call, before the constructor body, so the value
    // starts at 1.
    private var state = 1

    // Both animations are loaded once and shared by both faces: the incoming face always plays
    // showAnimation and the outgoing face plays hideAnimation.
    private lateinit var showAnimation: Animation
    private lateinit var hideAnimation: Animation

    private fun initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.witness_scale_animation_show)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.witness_scale_animation_hide)
    }

    // This acts only from state 1. The hide face scales in and the show face scales out and
    // becomes GONE, and a second call in state 0 does nothing.
    fun collapse() {
        if (state == 1) {
            state = 0
            witness_submit_hide.startAnimation(showAnimation)
            witness_submit_hide.visibility = View.VISIBLE
            witness_submit_show.startAnimation(hideAnimation)
            witness_submit_show.visibility = View.GONE
        }
    }

    // This mirrors collapse and acts only from state 0, bringing the show face back.
    fun expand() {
        if (state == 0) {
            state = 1
            witness_submit_show.startAnimation(showAnimation)
            witness_submit_show.visibility = View.VISIBLE
            witness_submit_hide.startAnimation(hideAnimation)
            witness_submit_hide.visibility = View.GONE
        }
    }

    companion object {
        private fun onShowClick(submitView: SubmitView, v: View) {

            // The context is cast with as?, so a context that is not an Activity reaches
            // checkPermissions as null.
            DexterExt
                .checkPermissions(
                    submitView.getContext() as? Activity,
                    DexterExt.permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                    ),
                    object : DexterExt.CheckPermissionCallback() {
                        // Navigation to the submit screen happens only in this callback, by route
                        // path through ARouter.
                        override fun onGranted() {
                            ARouter.getInstance()
                                .build("/video/witness/submit")
                                .navigation()
                        }
                    })
        }

        /**
         * This does the same as onShowClick, so the collapsed face opens the same submit screen
         * behind the same three permissions.
         */
        private fun onHideClick(submitView: SubmitView, v: View) {
            DexterExt
                .checkPermissions(
                    submitView.getContext() as? Activity,
                    DexterExt.permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                    ),
                    object : DexterExt.CheckPermissionCallback() {
                        override fun onGranted() {
                            ARouter.getInstance()
                                .build("/video/witness/submit")
                                .navigation()
                        }
                    })

        }
    }
}
