/*
 * Shows the witness overlay on top of VideoDetailView, using the same layout and binding as the V2
 * view. The base class handles data and player state. This class supplies the layout id, a lookup
 * cache, root-tap play toggling through the inherited mControlWrapper, and the spinner show and
 * hide overrides.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.weight

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.views.videodetail.VideoDetailView
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.WitnessDetailViewV2Binding

class WitnessDetailViewV3 : VideoDetailView<WitnessDetailViewV2Binding, Witness> {
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) :
            super(context, attributes, defStyleAttr)

    /**
     * Caches views by id until clearCache is called.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getView(): WitnessDetailViewV3 {
        return this
    }

    override fun setViewLayoutId(): Int {
        return R.layout.witness_detail_view_v2
    }

    /**
     * A missing id is not cached and is searched again on each call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * root被点击的时候回调
     */
    override fun onRootClick(view: View) {
        // Does nothing while the inherited wrapper is null.
        mControlWrapper?.let {
            it.togglePlay()
        }
    }

    /**
     * Requires loading_view to be an ImageView holding an AnimationDrawable; otherwise the casts
     * throw.
     */
    override fun showLoading() {
        if (findCachedView(R.id.loading_view) != null) {
            findCachedView(R.id.loading_view)?.visibility = View.VISIBLE
            val drawable = (findCachedView(R.id.loading_view) as ImageView).drawable
            (drawable as AnimationDrawable).start()
        }
    }

    override fun hideLoading() {
        if (findCachedView(R.id.loading_view) != null) {
            findCachedView(R.id.loading_view)?.visibility = View.GONE
            val drawable = (findCachedView(R.id.loading_view) as ImageView).drawable
            (drawable as AnimationDrawable).stop()
        }
    }
}
