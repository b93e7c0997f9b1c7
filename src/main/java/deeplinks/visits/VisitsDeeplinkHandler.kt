/*
 * Turns a deeplink into navigation to a visit page. It takes the visit id from the path, gets that
 * visit's URL from the visits API service, and returns an action that opens the URL with deeplink
 * as the source. If either step yields nothing, buildAction returns null.
 */
package deeplinks.visits

import app.validation.Url
import com.valvinex.analytics.NavSource
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.visits.network.VisitsApiServices
import deeplink.Deeplink
import deeplinkapi.DeeplinkHandler

class VisitsDeeplinkHandler(
    private val navigator: AppNavigator,
    private val visitsUrlProvider: VisitsApiServices,
) : DeeplinkHandler("visit") {

    override fun Deeplink.buildAction(): DeeplinkAction? {
        // Example: host "visit" with path segments ["42"] gives "42", and another host with
        // ["visit", "42"] also gives "42". Empty segments give null.
        val visitId = extractVisitId() ?: return null
        val url = loadVisit(visitId) ?: return null
        return DeeplinkAction {
            navigator.visit(url.value, NavSource.deeplink, null)
        }
    }

    /**
     * The lookup runs synchronously while the action is being built, and a failed result becomes
     * null.
     */
    private fun loadVisit(id: String): Url? = visitsUrlProvider.getVisitApi(id).getOrNull()

    // Для хоста "visit" идентификатор идёт первым сегментом пути, иначе первый сегмент пропускается
    private fun Deeplink.extractVisitId() = (if (host == "visit") pathSegments else pathSegments.drop(1))
        .firstOrNull()

    companion object
}
