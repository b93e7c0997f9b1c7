/*
 * Reports analytics for a shown screen once the lock screen allows it. After the screen is shown
 * it waits on the lock state, then logs a title state and events from whichever provider
 * interfaces the fragment implements. Last, it sets the screen name unless some parent fragment is
 * a dialog. Navigation helpers are injected through Koin and resolved only when first read.
 */
package com.valvinex.components

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.valvinex.LocaleProvider
import com.valvinex.analytics.EventProvider
import com.valvinex.analytics.ScreenShownEventProvider
import com.valvinex.analytics.TitleProvider
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.MapNavigator
import com.valvinex.base.extensions.firstNonNull
import com.valvinex.base.extensions.parentFragments
import json.LocalPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.Qualifier

abstract class BaseFragment(
    layoutId: Int = 0,
    override val scopedNavGraphId: Int? = null,
    override val scopeQualifier: Qualifier? = null,
) : KmmBaseFragment(layoutId, scopedNavGraphId, scopeQualifier) {

    private val lazyLocaleProvider = inject<LocaleProvider>()
    private val lazyNavigatorHelper = inject<AppNavigator>()
    private val lazyRouter = inject<DialogManager>()
    private val lazyNavigationManager = inject<MapNavigator>()
    private val lazyRemoteConfig = inject<LocalPrefs>()

    /**
     * The Koin lookup runs on first access to this property, not when the fragment is constructed;
     * the same goes for the other delegated properties below.
     */
    protected val router by lazyRouter

    protected val navigationManager by lazyNavigationManager

    protected val navigatorHelper by lazyNavigatorHelper

    companion object {}

    override fun onScreenShown() {
        // Launching in lifecycleScope ties the wait and the logging to the fragment's lifecycle,
        // so a screen destroyed while still locked logs nothing.
        lifecycleScope.launch {
            // Wait until the screen is unlocked, unless the lock state is to be ignored
            lockScreenInteractor.stateFlow.first { (it != true) || shouldSkipScreenShown() }

            (this@BaseFragment as? TitleProvider)?.let { provider ->
                provider.title2?.let {
                    // A null title2 skips this call, leaving the screen name at the end as the
                    // only state set.
                    analyticsTracker.setState(it)
                }
            }

            (this@BaseFragment as? ScreenShownEventProvider)?.let { provider ->
                analyticsTracker.logEventWithParams(provider.event + provider.getExtraScreenShownEventParams())
            }

            (this@BaseFragment as? EventProvider)?.let { provider ->
                (provider.event?.plus(provider.fetchFallbackEvent())).firstNonNull(
                    provider.fetchEvent()
                )?.let {
                    // This value is built from event plus fetchFallbackEvent(), with fetchEvent()
                    // passed to firstNonNull; nothing here is logged when that yields null.
                    analyticsTracker.logEventWithParams(it)
                    // fallbackEvent is logged only after the combined event above, so it never
                    // appears on its own.
                    provider.fallbackEvent?.apply { analyticsTracker.logEventWithParams(this) }
                }
            }

            // Screens hosted inside a dialog don't report their own screen name
            this@BaseFragment.parentFragments().forEach { fragment ->
                if (fragment is DialogFragment) {
                    // Returning from the whole coroutine skips the screen-name call below for
                    // dialog-hosted screens.
                    return@launch
                }
            }

            // This runs after the title call at the top, so for non-dialog screens it is the later
            // of the two setState calls.
            analyticsTracker.setState(this@BaseFragment.screenName)
        }
    }
}
