/*
 * Routes deep links tapped on the main screen to the shared DeeplinkHandler at once, passing the
 * raw Url2 value, the MainScreenItem source and an optional analytics event name.
 */
package com.valvinex.arch.managers.navigator

import app.validation.Url as Url2
import com.valvinex.analytics.ParamsRepository
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import routing.DeeplinkRouter

class MainScreenDeeplinkHandler(
    private val deeplinkManager: DeeplinkHandler,
) : DeeplinkRouter {
    override fun open(
        deepLink: Url2,
        eventName: ParamsRepository.EventName?,
    ) {
        deeplinkManager.handleNow(
            deepLink.value,
            DeeplinkSource.MainScreenItem,
            true,
            eventName,
        )
    }
}
