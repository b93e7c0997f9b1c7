/*
 * Handles a close by calling back on the app navigator and returning its result.
 */
package com.valvinex.valraNoBooking.domain

import com.valvinex.arch.managers.navigator.AppNavigator

class NavigateBackOnCloseAction(
    private val navigator: AppNavigator,
) : TestBookingTrigger {
    override operator fun invoke() = navigator.back()
}
