package com.valvinex.analytics

/**
 * A screen whose shown event carries extra parameters that it works out when the screen shows
 * (BaseFragment.onScreenShown logs the event with them).
 */
interface ScreenShownEventProvider {
    val event: KmmEventWithParams

    /** The extra parameters of the shown event, or null for none. */
    suspend fun getExtraScreenShownEventParams(): KmmBaseParams? = null
}
