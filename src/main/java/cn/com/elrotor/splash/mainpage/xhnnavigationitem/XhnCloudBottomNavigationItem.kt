/*
 * Sets up one bottom navigation tab. It hosts the tab's Android view inside Compose, passes a
 * visibility hint to the fragment in that view, and builds its icon and label through a splash
 * service. Content places the view from viewFactory with AndroidView, and update stores the placed
 * view in a local slot. A LaunchedEffect, keyed on selection and the activity's lifecycle event,
 * finds the fragment and forwards the state to it. lifecycleEvent records the last hint sent, so a
 * hint is sent again only when it changes. setSelected posts a refresh event when the News tab is
 * tapped.
 */
package cn.com.elrotor.splash.mainpage.xhnnavigationitem

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.XmlInstantiateFragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.BottomNavigationItem
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabId
import cn.com.elrotor.splash.mainpage.utils.getTabFocusIcons
import cn.com.elrotor.splash.mainpage.utils.getTabIcons

/**
 * 每个 tab 的单项配置
 */
class XhnCloudBottomNavigationItem(
    baseTitle: String,
    baseIsH5: Boolean,
    id: XhnCloudTabId,
    getBottomNavigationItemView: (Context) -> View
) :
    BottomNavigationItem(id.route, baseTitle, baseIsH5) {
    val xhnTabId: XhnCloudTabId = id
    // Transient: items are compared as Gson JSON, which must hold only the tab's own data.
    @Transient
    val viewFactory: (Context) -> View = getBottomNavigationItemView
    /**
     * Loaded once when the item is built. Both createIcon and createLabel delegate to it.
     */
    @Transient
    private val splashService: ISplashService = VocServiceLoader.loadService(ISplashService::class.java)
    /**
     * Last hint given to the fragment: ON_RESUME after setUserVisibleHint(true), ON_PAUSE after
     * false, and ON_ANY before either. Effects that would repeat the same hint are skipped.
     */
    @Transient
    var lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_ANY

    @Composable
    override fun Content(
        isSelected: MutableState<Boolean>,
        splashActivityLifecycle: State<Lifecycle.Event>
    ) {
        val context = LocalContext.current
        // Placeholder until AndroidView's update hands over the real view. The effect reads
        // whatever this slot holds when it runs, and the placeholder holds no fragment.
        var view = remember { View(context) }
        Log.d("XhnBaseBottomNavigation", "$title:isSelected::${isSelected.value} LifecycleEvent:${splashActivityLifecycle.value}")
        AndroidView(factory = { ctx ->
            // The factory hands back its cached view: take it out of the host it had before (a
            // tab shown again, or items rebuilt from a new app config).
            viewFactory(ctx).also { (it.parent as? ViewGroup)?.removeView(it) }
        }, modifier = Modifier.fillMaxSize(), update = { newView ->
            view = newView
        })

        // Runs again on each change of either key. For example, a selected tab that gets ON_PAUSE
        // receives hint false, and a later ON_RESUME sends true again.
        LaunchedEffect(key1 = isSelected.value, key2 = splashActivityLifecycle.value) {
            val fragmentView = view
            // There are two ways a fragment can be hosted. A FragmentView carries its fragment
            // directly, while a FragmentContainerView is searched for one. Any other view yields
            // null, and the effect does nothing.
            val fragment = if (fragmentView is FragmentView) {
                fragmentView.fragment
            } else if (fragmentView is FragmentContainerView) {
                XmlInstantiateFragmentView.findFragment(fragmentView)
            } else {
                null
            }
            fragment?.let {
                // Destroy is checked first, so it wins whatever the selection state is. It calls
                // onDestroy directly and does not update lifecycleEvent.
                if (splashActivityLifecycle.value == Lifecycle.Event.ON_DESTROY) {
                    fragment.onDestroy()
                } else if (isSelected.value && splashActivityLifecycle.value == Lifecycle.Event.ON_RESUME) {
                    if (lifecycleEvent != Lifecycle.Event.ON_RESUME) {
                        it.setUserVisibleHint(true)
                        lifecycleEvent = Lifecycle.Event.ON_RESUME
                    }
                } else if (!isSelected.value || splashActivityLifecycle.value == Lifecycle.Event.ON_PAUSE) {
                    if (lifecycleEvent != Lifecycle.Event.ON_PAUSE) {
                        it.setUserVisibleHint(false)
                        lifecycleEvent = Lifecycle.Event.ON_PAUSE
                    }
                }
            }
        }
    }

    /**
     * Throws if xhnTabId has no entry in either icon map.
     */
    override fun createIcon(isSelected: MutableState<Boolean>): @Composable (() -> Unit) {
        // The selection state is passed through so the service can switch between the focused and
        // the plain resource.
        return splashService.getTabIcon(
            isSelected, xhnTabId.route,
            getTabFocusIcons()[xhnTabId]!!,
            getTabIcons()[xhnTabId]!!
        )
    }

    override fun createLabel(isSelected: MutableState<Boolean>): @Composable (() -> Unit) {
        return splashService.getTabLabel(
            isSelected,
            title
        )
    }

    /**
     * A tap on the tab; isSelected when it was the selected one already: a repeat tap on the News
     * tab scrolls the list on screen to its top and reloads it.
     */
    override fun setSelected(isSelected: Boolean) {
        Log.e("$title", "Clicked")
        if (isSelected && xhnTabId == XhnCloudTabId.News) {
            RxBus.getInstance().post(MainActivityBottomItemNewsButtonRefreshEvent())
        }
    }
}
