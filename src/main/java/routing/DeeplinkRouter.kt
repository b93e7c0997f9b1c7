package routing

import app.validation.Url
import com.valvinex.analytics.ParamsRepository

/**
 * Opens a deeplink of the main screen's items (MainScreenDeeplinkHandler hands it to the
 * DeeplinkHandler); eventName names the analytics event the opened flow reports under.
 */
interface DeeplinkRouter {
    fun open(deepLink: Url, eventName: ParamsRepository.EventName? = null)
}
