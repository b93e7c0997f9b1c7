/*
 * Base for the app's screen fragments: picks each screen's Koin scope, handles back presses,
 * applies window-inset padding, postpones the enter transition until first draw, reports the
 * screen to analytics on resume, and configures app bars and toolbars. In onCreate the transition
 * is postponed, the back callback is registered and the scope is chosen. In onViewCreated the
 * inset flags are read, then initViews and createBinding run. The flag setters must therefore be
 * called before super.onViewCreated. Both initAppBar overloads, and setupToolbar, end in the
 * shared initToolbar.
 */
package com.valvinex.components

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import appstate.PlatformAppStateManager
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.EventProvider
import com.valvinex.base.domain.appState.AppState
import com.valvinex.base.extensions.clearFragmentsState
import com.valvinex.base.extensions.firstNonNull
import com.valvinex.base.extensions.navigationScope
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.components.extensions.applyBottomInsetPadding
import com.valvinex.components.extensions.applyTopInsetPaddingAndClip
import com.valvinex.components.extensions.applyVerticalInsetPadding
import com.valvinex.components.extensions.getInsetsController2
import com.valvinex.components.extensions.inflateMenu
import com.valvinex.components.extensions.keepInsetsOnAttach
import com.valvinex.lockScreen.domain.LockStateSource
import com.valvinex.uiComponents.extensions.collectOnCreated
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.applyMenuTestTags
import com.valvinex.uiComponents.utils.setViewTestTag
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.binding2.AppBarBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.android.ext.android.inject
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.core.context.GlobalContext
import app.navigation.actions.ColorResources
import app.navigation.actions.StyleRes
import widgets.DrawableTinter
import widgets.ViewInitializer

@Suppress("LeakingThis")
abstract class KmmBaseFragment(
    @LayoutRes layoutId: Int = 0,
    open val scopedNavGraphId: Int? = null,
    open val scopeQualifier: Qualifier? = null
) : Fragment(layoutId), AndroidScopeComponent, ViewInitializer {
    /**
     * Lazy Koin injection; resolved on first use, which here happens only inside
     * showKeyboardOnFocus.
     */
    private val appStateService: PlatformAppStateManager by inject()
    protected val lockScreenInteractor: LockStateSource by inject()
    protected val analyticsTracker: AnalyticsFlowTracker by inject()

    /**
     * Assigned in onCreate; onResume reads it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var scope: Scope

    /**
     * These three flags are read once in onViewCreated to choose inset padding, so changing them
     * later does not re-pad the view.
     */
    private var isAppBarCollapsible: Boolean = false
    private var isAppBarEnabled: Boolean = true
    private var isToolbarVisible: Boolean = false

    /**
     * Whether the container that hosts this screen shows its bottom navigation while the screen is
     * shown.
     */
    var isBottomNavigationShown: Boolean = true
        private set

    /**
     * Created enabled. When isScopeShownDirectly() is true it does nothing, which swallows the
     * back press. Otherwise it disables itself, re-dispatches and re-enables; without the disable,
     * the dispatcher would call this same callback again and recurse.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isScopeShownDirectly()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    /**
     * Default navigation-click action for the app bar setup methods; it goes through the
     * dispatcher, so backPressedCallback still gets to decide.
     */
    protected val onBackClick: () -> Unit = {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Passed to analyticsTracker.setState each time the screen is reported as shown; null unless a
     * subclass overrides it.
     */
    open val screenName: String? = null

    @OptIn(KoinInternalApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Postponed before super.onCreate and again in onViewCreated; started only from the
        // pre-draw listener added at the end of onViewCreated.
        this.postponeEnterTransition()
        super.onCreate(savedInstanceState)
        savedStateRegistry.clearFragmentsState()
        // Bound to this fragment's lifecycle, so the dispatcher only consults it while the
        // fragment is at least STARTED and drops it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // With a scopedNavGraphId the scope comes from navigationScope with the optional
        // qualifier. Without one it falls back to the global Koin root scope.
        scope = scopedNavGraphId?.let { navigationScope(it, scopeQualifier) }
            ?: GlobalContext.get().scopeRegistry.rootScope
    }

    /**
     * When true, the back press is consumed without navigating back.
     */
    open fun isScopeShownDirectly(): Boolean = false

    /**
     * Disables back interception and hides the IME on every pause, whether or not the keyboard was
     * open.
     */
    override fun onPause() {
        backPressedCallback.isEnabled = false
        clearBackStackHistory()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Skips analytics if the scope has been closed; the back callback is re-enabled in either
        // case.
        if (scope.isNotClosed()) onScreenShown()
        backPressedCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.postponeEnterTransition()

        // Collapsible pads the top and enabled pads the bottom. For example, collapsible=false and
        // enabled=true gives bottom only, and both false skips the call. A non-collapsible app bar
        // gets its top inset in initAppBar instead.
        if (isAppBarCollapsible || isAppBarEnabled) view.applyVerticalInsetPadding(
            top = isAppBarCollapsible,
            bottom = isAppBarEnabled
        )

        // Ensure insets are applied even when the app bar is disabled
        if (!isAppBarEnabled && isToolbarVisible) view.applyBottomInsetPadding(types = WindowInsetsCompat.Type.ime())

        // initViews always runs before createBinding, so a binding may rely on views that
        // initViews prepared.
        initViews(savedInstanceState)
        createBinding(savedInstanceState)

        // Gives layouts without a background the theme's colorBackground. The parent's one-shot
        // pre-draw listener then starts the postponed transition after the first layout pass.
        if (view.background == null)
            view.setBackgroundColor(requireContext().resolveColorAttr(attr = android.R.attr.colorBackground))

        (view.parent as? ViewGroup)?.let { OneShotPreDrawListener.add(it) { startPostponedEnterTransition() } }
    }

    /**
     * Screens switched by hide/show stay RESUMED while hidden; this caps them at STARTED when
     * hidden and lifts them to RESUMED when shown, so onPause/onResume (analytics, back handling,
     * keyboard) follow visibility. Any other state/hidden pair is left alone.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        when {
            lifecycle.currentState == Lifecycle.State.STARTED && !hidden -> parentFragmentManager.beginTransaction()
                .setMaxLifecycle(this, Lifecycle.State.RESUMED)
                .commit()

            lifecycle.currentState == Lifecycle.State.RESUMED && hidden -> parentFragmentManager.beginTransaction()
                .setMaxLifecycle(this, Lifecycle.State.STARTED)
                .commit()
        }
    }

    /**
     * Runs in lifecycleScope, so a wait still pending is cancelled when the fragment is destroyed.
     * Screens that are not EventProvider only set the analytics state. Providers log the resolved
     * event and then the fallback event. setState runs after the logging.
     */
    protected open fun onScreenShown() {
        lifecycleScope.launch {
            // Suspends until a lock state of false or null arrives (null counts as unlocked), or
            // until shouldSkipScreenShown() returns true for an emission.
            lockScreenInteractor.stateFlow.first { !(it ?: false) || shouldSkipScreenShown() }
            val eventProvider = this@KmmBaseFragment as? EventProvider
            if(eventProvider == null) {
                analyticsTracker.setState(screenName)
                return@launch
            }
            // Null when getEvent() is null; firstNonNull then combines it with fetchEvent(), and
            // nothing is logged if the result is null.
            val registeredEvent =
                eventProvider.getEvent()?.plus(eventProvider.fetchFallbackEvent())
            val event = registeredEvent.firstNonNull(eventProvider.fetchEvent())
            event?.let {
                analyticsTracker.logEventWithParams(it)
                eventProvider.getFallbackEvent()?.let { fallback -> analyticsTracker.logEventWithParams(fallback) }
            }
            analyticsTracker.setState(screenName)
        }
    }

    /**
     * Checked on every lock-state emission; returning true lets the screen report itself while the
     * lock screen is up.
     */
    open fun shouldSkipScreenShown() = false

    /**
     * Binds the screen's views once the view exists, right after initViews; returns the binding
     * it set up, or null when the screen binds nothing here.
     */
    open fun createBinding(savedInstanceState: Bundle?): ViewBinding? = null

    /**
     * Affects bottom inset padding only if called before super.onViewCreated.
     */
    protected fun setAppBarEnabledFlag(value: Boolean) {
        isAppBarEnabled = value
    }

    protected fun setToolbarVisibleFlag(value: Boolean) {
        isToolbarVisible = value
    }

    /**
     * Also read by both initAppBar overloads, which skip their own top inset when this is true.
     */
    protected fun setAppBarCollapsibleFlag(value: Boolean) {
        isAppBarCollapsible = value
    }

    /**
     * Only writer of isBottomNavigationShown.
     */
    protected fun setBottomNavVisible(value: Boolean) {
        isBottomNavigationShown = value
    }

    /**
     * The collapsing toolbar still keeps its insets on attach even though the app bar root is
     * hidden.
     */
    protected fun hideAppBar(appBar: AppBarBinding) {
        appBar.root.isVisible = false
        appBar.collapsingToolbar.keepInsetsOnAttach()
    }

    /**
     * Only hides the IME through the activity's insets controller; onPause calls it every time.
     */
    fun clearBackStackHistory() {
        requireActivity().getInsetsController2().hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Show keyboard on the given view focus
     */
    fun showKeyboardOnFocus(view: View) {
        // The request goes ahead only in the foreground and only if focus was granted. Posting
        // defers the show to the next message, after focus has been applied.
        if (appStateService.state.value == AppState.Foreground) {
            if (view.requestFocus()) view.post {
                showKeyboard(view)
            }
        }
    }

    private fun showKeyboard(view: View) {
        // A null context or service makes this a no-op; flags 0 requests a plain show.
        val imm = view.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, 0)
    }

    /**
     * The toolbar title starts transparent. verticalOffset is 0 when the bar is expanded and grows
     * negative as it collapses. With the large title's bottom at 120 and an offset of -100, 20 > 0
     * keeps alpha 0; at -130, -10 fades it to 1. lastAlpha limits animation starts to crossings of
     * that threshold.
     */
    fun setupCollapsingTitle(
        appBar: AppBarLayout,
        collapsibleTitleView: TextView,
        toolbarTitleView: TextView
    ) {
        var lastAlpha = 0f
        toolbarTitleView.alpha = lastAlpha
        appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val alpha = if ((collapsibleTitleView.bottom + verticalOffset) > 0) 0f else 1f
            if (lastAlpha != alpha) {
                lastAlpha = alpha

                toolbarTitleView.animate()
                    .alpha(alpha)
                    .start()
            }
        }
    }

    /**
     * Sets up the provided toolbar with a title and optional navigation icon.
     *
     * @param toolbar The MaterialToolbar to be set up.
     * @param title The title to be set on the toolbar. If null, no title is set.
     * @param navigationIcon The drawable resource ID for the navigation icon. If null, no navigation icon is set.
     * @param navigationIconTint The color to tint the navigation icon.
     * @param onNavigationClick A callback to be invoked when the navigation icon is clicked. If null, the navigation icon is removed.
     * @param menu The menu resource ID to be inflated. If -1, no menu is inflated.
     * @param onMenuItemClick A map of menu item IDs to their corresponding click callbacks.
     * @param isNavigationIconVisible A Flow that emits true if the navigation icon should be visible,
     * false otherwise. If emits true and [navigationIcon] is present, the navigation icon will be set.
     */
    private fun initToolbar(
        toolbar: MaterialToolbar,
        title: CharSequence?,
        @DrawableRes navigationIcon: Int?,
        @ColorInt navigationIconTint: Int?,
        onNavigationClick: ((View) -> Unit)?,
        @MenuRes menu: Int,
        onMenuItemClick: Map<Int, (MenuItem) -> Unit>,
        isNavigationIconVisible: Flow<Boolean>
    ) {

        toolbar.navigationContentDescription = "ToolbarBack"

        // Setting the title makes the toolbar create its title TextView; it is tagged only if a
        // child's text equals the title exactly.
        title?.let { titleText ->
            toolbar.title = titleText
            // Tag the title view for UI tests
            toolbar.children.filterIsInstance<TextView>()
                .firstOrNull { it.text == titleText }
                ?.let { it.setViewTestTag(CommonUiIdentifier.ToolbarTitle) }
        }

        // Null when no icon resource is given.
        val navigationDrawable = createNavigationIcon(navigationIcon, navigationIconTint)

        // The icon only appears while the flow emits true. Nothing is collected when no icon
        // resource or no navigation click handler is given.
        navigationDrawable?.takeIf { onNavigationClick != null }?.let { icon ->
            isNavigationIconVisible.collectOnCreated(viewLifecycleOwner) { isVisible ->
                toolbar.navigationIcon = if (isVisible) icon else null
            }
        }

        // A null handler clears the icon even if a resource was given. A non-null handler gets a
        // click listener even when there is no icon.
        if (onNavigationClick == null) toolbar.navigationIcon = null
        else toolbar.setNavigationOnClickListener { view -> onNavigationClick.invoke(view) }

        // -1 means no menu. Clicks are looked up by item id in onMenuItemClick, and ids missing
        // from the map do nothing.
        if (menu != -1) {
            toolbar.inflateMenu(menu) { onMenuItemClick[it.itemId]?.invoke(it) }
            toolbar.menu.applyMenuTestTags(toolbarMenuActions)
        }
    }

    /**
     * Initializes the AppBar with the specified parameters. The collapsible flag
     * selects which toolbar of the binding is shown and set up.
     */
    protected fun initAppBar(
        appBar: AppBarBinding,
        @MenuRes menu: Int = -1,
        title: CharSequence? = null,
        collapsible: Boolean = false,
        @DrawableRes navigationIcon: Int? = null,
        @ColorInt navigationIconTint: Int? = DEFAULT_TOOLBAR_TITLE_COLOR,
        layoutBehavior: AppBarLayout.Behavior? = FixedAppBarLayoutBehavior(),
        onNavigationClick: ((View) -> Unit)? = { onBackClick() },
        onMenuItemClick: Map<Int, (MenuItem) -> Unit> = mapOf(),
        isNavigationIconVisible: Flow<Boolean> = flowOf(true)
    ) {
        // Collapsible app bars already got top padding on the root view in onViewCreated, so the
        // top inset is applied here only for the fixed case.
        if (!isAppBarCollapsible) appBar.root.applyTopInsetPaddingAndClip()

        // The behavior is replaced only under CoordinatorLayout params; passing null keeps
        // whatever behavior is already set.
        layoutBehavior?.let {
            (appBar.root.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = it
        }

        appBar.collapsingToolbar.keepInsetsOnAttach()

        // The collapsible argument is independent of isAppBarCollapsible. When true, the
        // collapsing layout is shown, the plain toolbar is hidden, and secondToolbar is the one
        // configured.
        appBar.collapsingToolbar.isVisible = collapsible
        appBar.toolbar.isVisible = !collapsible

        val actualToolbar = if (collapsible) appBar.secondToolbar else appBar.toolbar
        initToolbar(
            toolbar = actualToolbar,
            title = title,
            navigationIcon = navigationIcon,
            navigationIconTint = navigationIconTint,
            onNavigationClick = onNavigationClick,
            menu = menu,
            onMenuItemClick = onMenuItemClick,
            isNavigationIconVisible = isNavigationIconVisible
        )
    }

    /** initAppBar under the name the screens call it by. */
    protected fun setupToolbar(
        appBar: AppBarBinding,
        @MenuRes menu: Int = -1,
        title: CharSequence? = null,
        @DrawableRes navigationIcon: Int? = null,
        onNavigationClick: ((View) -> Unit)? = { onBackClick() },
        onMenuItemClick: Map<Int, (MenuItem) -> Unit> = mapOf(),
    ) = initAppBar(appBar, menu, title, navigationIcon = navigationIcon, onNavigationClick = onNavigationClick, onMenuItemClick = onMenuItemClick)

    /** Initializes a standalone AppBarLayout together with the given toolbar. */
    protected fun initAppBar(
        appBar: AppBarLayout,
        toolbar: MaterialToolbar,
        @MenuRes menu: Int = -1,
        title: CharSequence? = null,
        @DrawableRes navigationIcon: Int? = null,
        @ColorInt navigationIconTint: Int? = DEFAULT_TOOLBAR_TITLE_COLOR,
        layoutBehavior: AppBarLayout.Behavior? = FixedAppBarLayoutBehavior(),
        onNavigationClick: ((View) -> Unit)? = { onBackClick() },
        onMenuItemClick: Map<Int, (MenuItem) -> Unit> = mapOf(),
        isNavigationIconVisible: Flow<Boolean> = flowOf(true)
    ) {
        // Same top-inset rule as the binding overload, but no toolbar visibility is switched here;
        // the given toolbar is configured as is.
        if (!isAppBarCollapsible) appBar.applyTopInsetPaddingAndClip()

        layoutBehavior?.let {
            (appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = it
        }

        initToolbar(
            toolbar = toolbar,
            title = title,
            navigationIcon = navigationIcon,
            navigationIconTint = navigationIconTint,
            onNavigationClick = onNavigationClick,
            menu = menu,
            onMenuItemClick = onMenuItemClick,
            isNavigationIconVisible = isNavigationIconVisible
        )
    }

    /**
     * Tinted with SRC_IN through the shared iconTinter; a null resource yields null, which leaves
     * the toolbar without a navigation icon.
     */
    private fun createNavigationIcon(
        @DrawableRes navigationIcon: Int?,
        @ColorInt navigationIconTint: Int?
    ): Drawable? = navigationIcon?.let {
        iconTinter.tintDrawable(requireContext(), it, navigationIconTint)
    }

    /**
     * Shared by all instances; DEFAULT_TOOLBAR_TITLE_COLOR is read once when the companion is
     * initialized.
     */
    companion object {
        private val DEFAULT_TOOLBAR_TITLE_COLOR = ColorResources.toolbarTitleColor
        private val iconTinter = DrawableTinter(tintMode = PorterDuff.Mode.SRC_IN)

        /**
         * Maps menu item ids to UI-test identifiers for applyMenuTestTags; both back and
         * navigationClose map to ToolbarClose.
         */
        private val toolbarMenuActions = mapOf(
            StyleRes.navigationClose to CommonUiIdentifier.ToolbarClose,
            StyleRes.call to CommonUiIdentifier.ToolbarCall,
            StyleRes.back to CommonUiIdentifier.ToolbarClose,
            StyleRes.info to CommonUiIdentifier.ToolbarInfo,
            StyleRes.search to CommonUiIdentifier.ToolbarSearch
        )
    }
}
