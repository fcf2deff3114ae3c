/*
 * Embeds a Fragment in a FrameLayout whose context must be an AppCompatActivity: construction
 * picks a view id absent from the activity's fragment container, adopts it and commits a replace
 * into it.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainer
import androidx.fragment.app.FragmentTransaction

class FragmentView(context: Context?, fragment: Fragment) : FrameLayout(context!!) {
    var fragment: Fragment? = null
    init {
        if (fragment.arguments == null){
            fragment.arguments = Bundle()
        }

        // 生成一个在FragmentManager的容器中尚未被占用的view id
        var viewId: Int
        // Loops over fresh generated ids until the container's lookup finds no view, so the
        // replace cannot land in an existing view.
        do {
            viewId = View.generateViewId()
            val fragmentManager = (context as AppCompatActivity).supportFragmentManager
            val container = fragmentManager.invokeMethodByName("getContainer")
            val idExist = (container as FragmentContainer).onFindViewById(viewId)
        } while (idExist != null)
        id = viewId

        this.fragment=fragment
        val transaction: FragmentTransaction =
            (context as AppCompatActivity).supportFragmentManager.beginTransaction().replace(id,fragment)
        transaction.commit()
    }

    fun destroyFragment(){
        // commitAllowingStateLoss lets removal run even after the activity's state is saved, where
        // commit would throw; the field is not cleared afterwards.
        fragment?.let {
            (context as AppCompatActivity).supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    fun hideFragment(){
        fragment?.userVisibleHint = false
    }
    fun showFragment(){
        fragment?.userVisibleHint = true
    }
}
