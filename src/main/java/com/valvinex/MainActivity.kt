/*
 * Hosts the navigation graph and turns app-wide flows into UI changes. Injected managers emit
 * navigation, snackbar, click and dialog actions, which are applied to the NavController or the
 * root view. A network flow toggles a no-internet banner, a lock-state flow shows or hides a lock
 * dialog, and a call-participants flow attaches a draggable collapsed-call fragment. Incoming
 * intents, including ones rebuilt from tracker attribution, pass through newIntents, are logged,
 * and are handed to the app-start repository as deeplinks. System-bar insets are kept in insetTop
 * and insetBottom and shared by the banner margin and the floating call bounds.
 */
package com.valvinex

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.TransitionManager
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.PushOpenEvent
import com.valvinex.arch.domain.appStart.AppStartRepository
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.actions.AlertDialogAction
import com.valvinex.arch.managers.actions.ClickAction
import com.valvinex.arch.managers.actions.NavigationAction
import com.valvinex.arch.managers.actions.SnackbarAction
import com.valvinex.arch.managers.navigator.AppNavigatorWithFlow
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.NavigationResumer
import com.valvinex.arch.managers.notifications.setDeepLink
import com.valvinex.base.domain.actions.collectActionsInOwner
import com.valvinex.base.extensions.collectOneTimeEvent
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.base.extensions.repeatOnLifecycle
import com.valvinex.components.BaseActivity
import com.valvinex.components.extensions.applyInsetsBlock
import com.valvinex.components.extensions.applyVerticalInsetPadding
import com.valvinex.components.views.DraggableView
import com.valvinex.deeplinks.toDeeplink
import com.valvinex.features.videoCall.managers.VideoCallControls
import com.valvinex.features.videoCall.screens.CallCollapsedFragment
import com.valvinex.features.videoCall.screens.IncomingCallActivity
import com.valvinex.lockScreen.domain.LockStateSource
import com.valvinex.lockScreen.screens.lockScreen.LockScreenFragment2
import com.valvinex.screens.StartFragment
import com.valvinex.utils.extensions.collectWhenResumed
import com.valvinex.utils.extensions.getDrawableAttr
import com.valvinex.utils.extensions.getPushId
import com.valvinex.videoCall.analytics.VideoCallAnalyticsEvent
import com.my.tracker.MyTracker
import com.my.tracker.MyTrackerAttribution
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.ext.getFullName
import databinding.ActivityMainBinding
import nav.main.MainNavDirections

class MainActivity : BaseActivity() {
    /**
     * Koin resolves these delegates lazily on first access, so each dependency is looked up when a
     * handler first touches it.
     */
    private val navigator: AppNavigatorWithFlow by inject()
    private val lockScreenInteractor: LockStateSource by inject()
    private val appStartInteractor: AppStartRepository by inject()
    private val networkManager: NetworkManager by inject()
    private val analytics: AnalyticsFlowTracker by inject()
    private val videoCallManager: VideoCallControls by inject()

    /**
     * Receives each SnackbarAction after it has been shown on the root view, and is bound to this
     * activity's lifecycleScope.
     */
    private val snackbarRecycler = BdSnackbarRecycler(lifecycleScope)

    private val navigatorBridge: DialogHandlers by inject()
    private val actionsManager: ActionManager by inject()
    private val navigatorService: NavigationEventSource by inject()

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in handleCollapsedCall; the insets callback calls updateFloatingView, so that
     * callback must be registered after handleCollapsedCall or the access throws.
     */
    private lateinit var floatingViewHelper: DraggableView

    /**
     * Pixel sizes of the last system-bar insets; both stay 0 until the first insets pass.
     */
    private var insetTop = 0
    private var insetBottom = 0

    /**
     * Finds the host by its container id on every call instead of caching the controller.
     */
    override fun createNavController(): NavController {
        val host =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        return host.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The callback is enabled only below Android 12 (S), where back moves the task to the
        // background instead of finishing the activity; from S on it is disabled, so default back
        // handling applies.
        onBackPressedDispatcher.addCallback(
            enabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        ) {
            moveTaskToBack(true)
        }
        super.onCreate(savedInstanceState)

        // The attribution deeplink is fed through newIntents, so it follows the same tracking and
        // app-start path as a real incoming intent.
        MyTracker.setAttributionListener { attribution ->
            handleTrackerAttribution(attribution)
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setTheme calls made during super.onCreate happen before binding exists and are skipped,
        // so the banner is first inflated here.
        inflateNoInternetView()

        // These helpers read binding, so they run after setContentView; handleCollapsedCall also
        // initialises floatingViewHelper before the insets callback below can use it.
        handleLockScreen()
        handleAppOpen()
        handleCollapsedCall()

        // Only NavigationAction events are acted on; any other event type fails the safe cast and
        // is ignored.
        navigatorService.events.collectActionsInOwner(
            this,
        ) {
            (it as? NavigationAction)?.navigate(navController)
        }

        // Null events are dropped. ResumeWithCode waits until its destination is in the back
        // stack, and ResumeWithIndex is answered right away with whether its destination is
        // present.
        navigator.observeEvents().filterNotNull().collectWhenResumed(this) {
            when (it) {
                is NavigationResumer.ResumeWithCode -> handleEnsureScreenOpenRequest(it)
                is NavigationResumer.ResumeWithIndex -> handleScreenCheckRequest(it)
            }
        }

        actionsManager.actions.collectOneTimeEvent(lifecycleScope) {
            when (it) {
                is NavigationAction -> it.navigate(createNavController())
                is SnackbarAction -> {
                    it.onClick(binding.rootView)
                    snackbarRecycler.addAction(it)
                }
                is ClickAction -> {
                    it.onClick(binding.rootView)
                }
                is AlertDialogAction -> {
                    it.show(this, navigatorBridge.alertHandler)
                }
            }
        }

        // Stores the system-bar insets, recomputes the floating call bounds, and passes the same
        // insets object on.
        binding.rootView.applyInsetsBlock { _, inset, _, _ ->
            val insets = inset.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            insetTop = insets.top
            insetBottom = insets.bottom
            updateFloatingView()
            inset
        }

        // The flag is true when the network is active. For example, with insetTop 63 px, going
        // offline shows the banner and sets the nav host's top margin to -63, pulling it up by the
        // status-bar height; going online hides the banner and resets the margin to 0.
        networkManager.isActive().collectWhenResumed(this) {

            val viewsToMove = binding.fragmentNavHost

            // Started before the visibility and margin changes so that both are animated in one
            // transition.
            TransitionManager.beginDelayedTransition(
                binding.rootView,
            )
            binding.noInternetViewContainer.isGone = it

            val targetMarginTop = if (it.not()) -insetTop else 0

            viewsToMove.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    leftMargin,
                    targetMarginTop,
                    rightMargin,
                    bottomMargin
                )
            }
        }

        // Registered on each creation; it only adjusts the window background, see
        // onDestinationChanged.
        createNavController().addOnDestinationChangedListener { controller: NavController, destination: NavDestination, arguments: Bundle? ->
            onDestinationChanged(controller, destination, arguments)
        }

        // Only when the activity is recreated from saved state does it navigate to the mainScreen
        // destination.
        if (savedInstanceState != null) {
            navController.navigate(
                MainNavDirections.mainScreen()
            )
        }
    }

    /**
     * Re-inflates the banner so it picks up the new theme; this does nothing until binding is
     * initialised.
     */
    override fun setTheme(resId: Int) {
        super.setTheme(resId)
        inflateNoInternetView()
    }

    override fun setTheme(theme: Resources.Theme?) {
        super.setTheme(theme)
        inflateNoInternetView()
    }

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        // Destinations that are not fragment destinations give a null class name, which never
        // equals the start name, so they also get the themed window background; only StartFragment
        // keeps the existing one.
        val destinationClass = (destination as? FragmentNavigator.Destination)?.className

        val startFragmentName = StartFragment::class.getFullName()
        if (destinationClass != startFragmentName) {
            window?.setBackgroundDrawable(getDrawableAttr(R.attr.backgroundWindow))
        }
    }

    /**
     * The intent flow is lazy: each intent is handled for tracking and push analytics only when
     * the repository collects it, and it is then converted to a deeplink.
     */
    private fun handleAppOpen() {
        appStartInteractor.setStartStatus(
            lifecycleScope,
            newIntents
                .onEach {
                    handleDeeplink(it)
                }
                .map {
                    it.toDeeplink()
                },
        )
    }

    private fun handleTrackerAttribution(attribution: MyTrackerAttribution) {
        val deeplink = attribution.getDeeplink()

        // Copies the current activity intent, so its extras are kept, and sets the attributed
        // deeplink on the copy.
        val intent = Intent(this.intent).apply {
            this.setDeepLink(deeplink)
        }

        newIntents.tryEmit(intent)
    }

    private fun handleCollapsedCall() {
        val collapsedCallFragmentContainerId = R.id.collapsedCallFragmentContainer

        // Bounds keep the view 16 dp inside the insets. Tapping it logs an expand click and opens
        // the call activity.
        floatingViewHelper =
            DraggableView(binding.collapsedCallFragmentContainer, buildFloatingBounds()) {
                analytics.logEventWithParams(VideoCallAnalyticsEvent.ProgressClick(VideoCallAnalyticsEvent.ProgressClickAction.EXPAND))
                startActivity(
                    IncomingCallActivity.Launcher.createIntent(
                        this@MainActivity,
                    ),
                )
            }
        // When the flag is true, an existing fragment in the container is re-attached, or a new
        // one is added, so the container never gets a second instance; when it is false, any
        // existing fragment is removed. commitAllowingStateLoss lets these run even after state
        // has been saved.
        videoCallManager.participantsFlow.collectWhenResumed(this) { withScreen ->
            val existingFragment: Fragment? =
                supportFragmentManager.findFragmentById(collapsedCallFragmentContainerId)

            if (withScreen) {
                supportFragmentManager.beginTransaction().apply {
                    if (existingFragment != null) {
                        attach(existingFragment)
                    } else {
                        add(collapsedCallFragmentContainerId, CallCollapsedFragment())
                    }
                    commitAllowingStateLoss()
                }
            } else {
                if (existingFragment != null) {
                    supportFragmentManager.beginTransaction().apply {
                        remove(existingFragment)
                        commitAllowingStateLoss()
                    }
                }
            }
            // Container visibility follows the flag even when no transaction was made.
            binding.collapsedCallFragmentContainer.isVisible = withScreen
        }
    }

    private fun handleEnsureScreenOpenRequest(
        resumer: NavigationResumer.ResumeWithCode,
    ) {
        // tryCompleteScreenOpen returns null when the destination is not yet in the back stack. In
        // that case, a one-shot listener waits for a destination whose id equals the code, removes
        // itself, and retries.
        tryCompleteScreenOpen(resumer) ?: navController.addOnDestinationChangedListener(object :
            NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?,
            ) {
                if (destination.id == resumer.code) {
                    navController.removeOnDestinationChangedListener(this)
                    tryCompleteScreenOpen(resumer)
                }
            }
        })
    }

    /**
     * getBackStackEntry throws when no entry has that id; runCatching turns that into null. When
     * an entry is found, the resume is handed to repeatOnLifecycle for RESUMED and Unit is
     * returned to mark success.
     */
    private fun tryCompleteScreenOpen(
        resumer: NavigationResumer.ResumeWithCode,
    ) = runCatching {
        navController.getBackStackEntry(resumer.code)
    }.getOrNull()?.let {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            resumer.resume(Unit)
        }
        Unit
    }

    /**
     * Resumes with true if an entry with the code is in the back stack, and false if the lookup
     * throws.
     */
    private fun handleScreenCheckRequest(
        resumer: NavigationResumer.ResumeWithIndex,
    ) {
        resumer.resume(
            runCatching {
                navController.getBackStackEntry(resumer.code)
            }.getOrNull() != null,
        )
    }

    private fun handleLockScreen() {
        // Hiding first dismisses any lock dialog left from a previous instance and restores the
        // primary fragment to RESUMED. Only a state of exactly true shows the lock, so null or
        // false keep it hidden.
        setLockScreenVisible(false)
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Ошибки чтения состояния блокировки игнорируются.
            runCatching {
                lockScreenInteractor.stateFlow.collect {
                    setLockScreenVisible(it == true)
                }
            }
        }
    }

    private fun handleDeeplink(intent: Intent) {
        MyTracker.handleDeeplink(intent)
        intent.dispatchIntentEvent()
    }

    private fun Intent.dispatchIntentEvent() {
        val pushId = getPushId() ?: return
        analytics.logEventWithParams(PushOpenEvent(pushId))
    }

    private fun setLockScreenVisible(isVisible: Boolean) {
        val tag = "LockScreenDialogFragment"
        // Showing caps the primary navigation fragment at STARTED so it is not resumed behind the
        // lock. The tag lookup stops a second dialog from being shown. Hiding restores RESUMED
        // before dismissing the dialog.
        if (isVisible) {
            val dialog = supportFragmentManager.findFragmentByTag(tag)
            if (dialog == null) {
                supportFragmentManager.primaryNavigationFragment?.let { fragment ->
                    supportFragmentManager.beginTransaction().apply {
                        setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                        commit()
                    }
                }
                LockScreenFragment2().show(supportFragmentManager, tag)
            }
        } else {
            supportFragmentManager.primaryNavigationFragment?.let { fragment ->
                supportFragmentManager.beginTransaction().apply {
                    setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    commit()
                }
            }
            (supportFragmentManager.findFragmentByTag(tag) as? LockScreenFragment2)?.dismiss()
        }
    }

    private fun updateFloatingView() {
        floatingViewHelper.setBoundaries(buildFloatingBounds())
    }

    private fun inflateNoInternetView() {
        // Removes the previous banner before inflating, so repeated theme changes do not stack
        // copies. The view is inflated without attaching, then added with match-parent width and
        // wrap-content height.
        if (::binding.isInitialized) {
            binding.noInternetViewContainer.removeAllViews()
            layoutInflater.inflate(
                R.layout.layout_no_internet,
                binding.noInternetViewContainer,
                false,
            ).also {
                it.applyVerticalInsetPadding()
                binding.noInternetViewContainer.addView(
                    it,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                    ),
                )
            }
        }
    }

    /**
     * Example: 16 dp at density 2 gives 32 px; with a 1080x2340 root, insetTop 63 and insetBottom
     * 126, the bounds are left 32, top 95, right 1048, bottom 2182. Before layout, width and
     * height are 0, so right and bottom come out negative.
     */
    private fun buildFloatingBounds(): DraggableView.Boundaries {
        val root = binding.rootView
        val paddingPx = 16.dpToPxInt()
        return DraggableView.Boundaries(
            left = paddingPx.toFloat(),
            top = insetTop + paddingPx.toFloat(),
            right = root.width - paddingPx.toFloat(),
            bottom = root.height - paddingPx.toFloat() - insetBottom,
        )
    }

    companion object {
        const val DEFAULT_ELEVATION = 8
    }
}
