/*
 * Supports fragments declared in XML: a layout rooted at a FragmentContainerView is inflated
 * detached, and its hosted fragment is later found from the container's first child.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment

object XmlInstantiateFragmentView {
    /**
     * 从container中查找fragment
     * @param containerView 装载的container
     * @return 找到的fragment对象
     */
    fun findFragment(containerView: FragmentContainerView): Fragment? {
        if(containerView.childCount > 0){
            val fragmentContainerChildView:View = containerView.getChildAt(0)
            // Only the first child is checked, and View.findFragment throws IllegalStateException
            // rather than returning null when no fragment owns that view.
            return fragmentContainerChildView.findFragment()
        }else{
            Log.e("XmlInstantiateFragment","containerView child count is ${containerView.childCount}, should bigger than 0")
        }
        return null
    }

    /**
     * 从对应的layoutId中加载相应的FragmentContainerView
     * @param ctx 用于获取LayoutInflater的Context
     * @param layoutId xml layout id
     * @return 加载的FragmentContainerView
     */
    fun inflateContainer(ctx: Context, layoutId: Int): FragmentContainerView {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The cast throws ClassCastException unless the layout's root element is a
        // FragmentContainerView; with no parent, the root's layout params are not applied.
        return inflater.inflate(layoutId, null, false) as FragmentContainerView
    }
}
