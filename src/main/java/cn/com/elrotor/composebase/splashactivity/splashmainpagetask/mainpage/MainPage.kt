/*
 * Builds the app's main screen in Compose: a Scaffold whose bottom tabs and navigation graph are
 * both generated from the navigationItems of a MainComposableFactory loaded once at file level.
 * MainScreen creates the NavController and stores it on the view model. It passes the controller
 * to both BottomNavigationBar and Navigation, so tab selection and the shown page follow the same
 * back stack. Each item's title doubles as its route. When hasSplash is false, the factory's
 * dialog tasks receive the lifecycle event value and a foreground flag kept current by a
 * ForegroundManager listener. On disposal that listener is removed and the factory is reloaded.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomNavigationDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.observeAsState
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables.BottomNavigationItemJumpComposable
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.BottomNavigationItem
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory

import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Resolved through VocServiceLoader when this file's top-level values are initialized. The type is
 * nullable, but every use below asserts it non-null with !!.
 */
val mainComposableFactory: MainComposableFactory? =
    VocServiceLoader.loadService(MainComposableFactory::class.java)

@Composable
fun MainScreen(viewModel: SplashViewModel, hasSplash: Boolean) {
    // Remembered so the flag survives recomposition. It starts true, is flipped by the
    // ForegroundManager listener registered below, and is handed to each dialog task as page
    // visibility.
    val isForeground = remember {
        mutableStateOf(true)
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Read again inside Navigation. This copy only feeds the dialog tasks.
    val lifecycleEvent = lifecycle.observeAsState()

    // 初始化Navigation
    viewModel.navController = rememberNavController()
    // 获取 SystemUIController 以设置系统栏颜色
    val systemUiController = rememberSystemUiController()
    // Only without a splash are the system bars set to opaque white with dark icons. SideEffect
    // runs after every successful composition, so the colors are reapplied on each recomposition
    // of MainScreen.
    if (!hasSplash) {
        SideEffect {
            systemUiController.setSystemBarsColor(
                color = Color.White.copy(alpha = 1f),
                darkIcons = true
            )
        }
    }
    ProvideWindowInsets {
        // navigationBarsPadding keeps the Scaffold, including its bottom bar, above the system
        // navigation bar.
        Surface(modifier = Modifier.navigationBarsPadding()) {
            // Ensuring no content is under the bottom navigation
            Scaffold(
                bottomBar = {
                    BottomNavigationBar(viewModel.navController!!)
                }) { innerPadding ->
                // 只使用innerPadding的bottom值
                Column(
                    modifier = Modifier.padding(bottom = innerPadding.calculateBottomPadding()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Navigation reads navigationItems[0] as its start destination, so the host is
                    // only built when the list is non-empty. With an empty list only the empty
                    // bottom bar appears.
                    if (mainComposableFactory!!.navigationItems.size > 0) {
                        Box(contentAlignment = Alignment.TopStart) {
                            Navigation(viewModel.navController!!, hasSplash)
                            // BottomBar下的弹窗
                            if (!hasSplash) {
                                // These are composed in the same Box after the NavHost, so Box
                                // draws them on top of the page content.
                                mainComposableFactory!!.dialogPopupTasks.forEach {
                                    it.showDialog(
                                        lifecycleEvent,
                                        // 页面是否可见
                                        isForeground
                                    )
                                }
                            }
                        }
                    }
                }
                // Composed inside the Scaffold content after the Column, receiving the view model
                // whose navController was assigned above.
                BottomNavigationItemJumpComposable(viewModel)
            }
        }
    }


    val context = LocalContext.current
    // Keyed on the context, so the listener is re-registered if the context changes. Disposal
    // removes that same listener object before the factory's reload runs.
    DisposableEffect(key1 = context) {
        val listener = object : ForegroundManager.Listener {
            override fun onGoForeground() {
                isForeground.value = true
                Log.d("MainPage", "Become foreground")
            }

            override fun onGoBackground() {
                isForeground.value = false
                Log.d("MainPage", "Become background")
            }
        }

        // From here on, foreground and background changes write isForeground, recomposing whatever
        // reads it.
        ForegroundManager.getInstance().addListener(listener)

        onDispose {
            ForegroundManager.getInstance().removeListener(listener)
            // 重置数据
            mainComposableFactory!!.reload()
        }
    }
}

/**
 * The lint check is suppressed because each destination below creates mutableStateOf without
 * remember. Every recomposition therefore hands the page a new state holding the current
 * selection.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun Navigation(
    navController: NavHostController,
    hasSplash: Boolean
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val lifecycleEvent = lifecycle.observeAsState()
    val navBackStackEntry = navController.currentBackStackEntryAsState()
    // derivedStateOf makes readers recompose only when the route string changes, not on every back
    // stack entry update.
    val currentRoute = remember(navBackStackEntry) {
        derivedStateOf { navBackStackEntry.value?.destination?.route }
    }


    // 添加Composable路由
    val startTitle = mainComposableFactory!!.navigationItems[0].title

    // The graph is rebuilt on each composition of Navigation, with one composable destination per
    // item, using its title as the route. For items titled A and B, the graph has routes A and B
    // and starts at A.
    val route = navController.navigatorProvider.navigation(
        startDestination = startTitle,
        builder = {
            mainComposableFactory!!.navigationItems.forEach { entity: BottomNavigationItem ->
                composable(entity.title) {
                    // The value is true only for the page whose title equals the current route.
                    // With route B, only page B receives true.
                    entity.Content(mutableStateOf(currentRoute.value == entity.title), lifecycleEvent)
                }
            }
        })

    // Pages are hosted over a white background; the route object built above supplies the graph.
    NavHost(
        navController, route,
        Modifier
            .background(Color.White)
    )
}

/**
 * A custom bottom-navigation item. It takes an equal share of the row through weight(1f), exposes
 * the Tab role with an unbounded ripple in the selected color, and stacks a small spacer, the icon
 * and an optional label.
 */
@Composable
fun RowScope.VocBottomNavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = ContentAlpha.medium)
) {
    // A null label stays null, so nothing is drawn beneath the icon. Otherwise the label gets the
    // centered caption style.
    val styledLabel: @Composable (() -> Unit)? = label?.let {
        @Composable {
            val style = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Center)
            ProvideTextStyle(value = style, content = label)
        }
    }

    Box(
        modifier = modifier
            .selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.Tab,
                interactionSource = interactionSource,
                // Unbounded ripple in the selected color
                indication = ripple(
                    bounded = false,
                    color = selectedContentColor
                )
            )
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {

        // The color is split: its opaque form goes to LocalContentColor and its alpha to
        // LocalContentAlpha. The unselected color, Black at 0.4, yields opaque Black with content
        // alpha 0.4.
        val contentColor = if (selected) selectedContentColor else unselectedContentColor
        CompositionLocalProvider(
            LocalContentColor provides contentColor.copy(alpha = 1f),
            LocalContentAlpha provides contentColor.alpha
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Adds a fixed 3 scaled-dp gap above the icon.
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .requiredHeight(3.scaledWidthDp))
                icon()
                styledLabel?.invoke()
            }
        }

    }
}

@Composable
fun BottomNavigationBar(navController: NavController) {
    // White background and content color with the standard bottom-navigation elevation.
    Surface(
        contentColor = Color.White,
        color = Color.White,
        elevation = BottomNavigationDefaults.Elevation
    ) {
        // The bar is 41 scaled dp tall. selectableGroup groups the tabs for accessibility.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(41.scaledWidthDp)
                .selectableGroup(),
                horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            // This is null until a destination is on the back stack, and then no tab is selected.
            val currentRoute = navBackStackEntry?.destination?.route

            mainComposableFactory!!.navigationItems.forEach { screen ->
                val selectedContentColor = Color.Black
                // Unselected tabs use black at 40% alpha.
                val unselectedContentColor = selectedContentColor.copy(alpha = 0.4f)
                // On tap, setSelected receives whether this tab was already current; tapping A
                // while on B passes false. Navigation then pops to the start destination while
                // saving state, uses single-top and restores saved state. Each tab therefore keeps
                // at most one copy on the stack and returns to its earlier state.
                VocBottomNavigationItem(
                    selected = currentRoute == screen.title,
                    onClick = {
                        screen.setSelected(currentRoute == screen.title)
                        navController.navigate(screen.title) {
                            // 弹出到导航图的起始目标
                            navController.graph.startDestinationRoute?.let { startRoute ->
                                popUpTo(startRoute) {
                                    // 保存状态
                                    saveState = true
                                }
                            }
                            // 避免相同目标的多个副本
                            launchSingleTop = true
                            // 恢复之前保存的状态
                            restoreState = true
                        }
                    },
                    icon = screen.createIcon(mutableStateOf(currentRoute == screen.title)),
                    label = screen.createLabel(mutableStateOf(currentRoute == screen.title)),
                    selectedContentColor = selectedContentColor,
                    unselectedContentColor = unselectedContentColor
                )
            }
        }
    }
}
